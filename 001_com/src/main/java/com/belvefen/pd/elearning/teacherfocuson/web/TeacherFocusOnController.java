/*
 * Handles HTTP requests under /workbench/teacherFocusOn to create, update, batch-delete, fetch and
 * page through focus-on records, and to import them from an uploaded spreadsheet. Each handler
 * lets Spring bind request data into a model or query object and passes it to the injected
 * TeacherFocusOnService. It then wraps the result in a JsonSuccessObject or JsonQueryObject. The
 * controller holds no state of its own beyond that service, so handlers can be called in any
 * order.
 */
package com.belvefen.pd.elearning.teacherfocuson.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOn;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOnQuery;
import com.belvefen.pd.elearning.teacherfocuson.service.TeacherFocusOnService;
import com.belvefen.pd.elearning.teacherfocuson.web.model.FocusOnResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/teacherFocusOn")
@Api( tags = "重点关心关注")
public class TeacherFocusOnController {

    /**
     * Field-injected service; every handler below delegates to it and adds no logic of its own
     * except the enable filter in the listing handler.
     */
    @Autowired
    private TeacherFocusOnService teacherFocusOnService;

    @ApiOperation("新增重点关心关注")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "focusonID", value = "重点关心关注Id", paramType = "query"),
            @ApiImplicitParam(name = "resolutionContent", value = "决议内容", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "分类", paramType = "query"),
            @ApiImplicitParam(name = "level", value = "等级", paramType = "query"),
            @ApiImplicitParam(name = "joinTime", value = "加入时间", paramType = "query"),
            @ApiImplicitParam(name = "focusonUserID", value = "重点关心关注用户Id", paramType = "query"),
            @ApiImplicitParam(name = "focusonUserName", value = "重点关心关注用户名称", paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
            @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "liableUserID", value = "责任用户Id", paramType = "query"),
            @ApiImplicitParam(name = "liableUserName", value = "责任用户名称", paramType = "query"),
            @ApiImplicitParam(name = "liableDepartmentID", value = "责任单位ID", paramType = "query"),
            @ApiImplicitParam(name = "liableDepartmentName", value = "责任单位名称", paramType = "query"),
            @ApiImplicitParam(name = "contact", value = "联系方式", paramType = "query"),
            @ApiImplicitParam(name = "workgroupUserID", value = "工作组用户Id", paramType = "query"),
            @ApiImplicitParam(name = "workgroupUserName", value = "工作组用户名称", paramType = "query"),
            @ApiImplicitParam(name = "workgroupUserIdentity", value = "工作组用户身份", paramType = "query"),
            @ApiImplicitParam(name = "workgroupContact", value = "工作组联系方式", paramType = "query"),
            @ApiImplicitParam(name = "concreteTask", value = "具体任务", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addTeacherFocusOn(@ApiIgnore TeacherFocusOn teacherFocusOn, @RequestHeader(name = "authService.USERID") String userID ){
        // The response echoes the bound object after the service call, so it shows whatever state
        // the object holds once the service has finished with it.
        teacherFocusOnService.addTeacherFocusOn(teacherFocusOn);
        return new JsonSuccessObject(teacherFocusOn);
    }

    
    /**
     * Binds the same field set as the create handler but needs no user header; the whole bound
     * object goes to the service, and fields the client omits stay null on it.
     */
    @ApiOperation("更新重点关心关注")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "focusonID", value = "重点关心关注Id", paramType = "query"),
            @ApiImplicitParam(name = "resolutionContent", value = "决议内容", paramType = "query"),
            @ApiImplicitParam(name = "category", value = "分类", paramType = "query"),
            @ApiImplicitParam(name = "level", value = "等级", paramType = "query"),
            @ApiImplicitParam(name = "joinTime", value = "加入时间", paramType = "query"),
            @ApiImplicitParam(name = "focusonUserID", value = "重点关心关注用户Id", paramType = "query"),
            @ApiImplicitParam(name = "focusonUserName", value = "重点关心关注用户名称", paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
            @ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "liableUserID", value = "责任用户Id", paramType = "query"),
            @ApiImplicitParam(name = "liableUserName", value = "责任用户名称", paramType = "query"),
            @ApiImplicitParam(name = "liableDepartmentID", value = "责任单位ID", paramType = "query"),
            @ApiImplicitParam(name = "liableDepartmentName", value = "责任单位名称", paramType = "query"),
            @ApiImplicitParam(name = "contact", value = "联系方式", paramType = "query"),
            @ApiImplicitParam(name = "workgroupUserID", value = "工作组用户Id", paramType = "query"),
            @ApiImplicitParam(name = "workgroupUserName", value = "工作组用户名称", paramType = "query"),
            @ApiImplicitParam(name = "workgroupUserIdentity", value = "工作组用户身份", paramType = "query"),
            @ApiImplicitParam(name = "workgroupContact", value = "工作组联系方式", paramType = "query"),
            @ApiImplicitParam(name = "concreteTask", value = "具体任务", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateTeacherFocusOn(@ApiIgnore TeacherFocusOn teacherFocusOn){
        teacherFocusOnService.updateTeacherFocusOn(teacherFocusOn);
        return new JsonSuccessObject(teacherFocusOn);
    }


    /**
     * The ids parameter may repeat or hold a comma-separated list, which Spring splits into the
     * array; if it is absent the array reaches the service as null.
     */
    @ApiOperation("批量删除重点关心关注")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "重点关心关注ID", paramType = "query",allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteTeacherFocusOn(String[] ids){
        teacherFocusOnService.deleteTeacherFocusOn(ids);
        // Returns the shared SUCCESS constant, so the reply carries no data about which or how
        // many records were removed.
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Looks up one record by the ID taken from the URL path segment.
     */
    @ApiOperation("根据重点关心关注ID查询重点关心关注信息")
    @ApiImplicitParams({

            @ApiImplicitParam(name = "teacherFocusOnID", value = "重点关心关注ID", paramType = "path")
    })
    @GetMapping("/{teacherFocusOnID}")
    public JsonObject<TeacherFocusOn> getTeacherFocusOn(@PathVariable("teacherFocusOnID") String teacherFocusOnID ){
        TeacherFocusOn teacherFocusOn = teacherFocusOnService.getTeacherFocusOn(teacherFocusOnID);
        // The service result is wrapped without a null check, so an unknown ID still yields a
        // success wrapper around whatever the service returned.
        return new JsonSuccessObject(teacherFocusOn);
    }

    /**
     * TeacherFocusOnQuery is bound from the search parameters and carries both the criteria in and
     * the result list out.
     */
    @GetMapping
    @ApiOperation("分页查询重点关心关注信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchResolutionContent", value = "查询决议内容", paramType = "query"),
            @ApiImplicitParam(name = "searchCategory", value = "查询分类", paramType = "query"),
            @ApiImplicitParam(name = "searchLevel", value = "查询等级", paramType = "query"),
            @ApiImplicitParam(name = "searchIsEnable", value = "查询是否可用", paramType = "query"),
            @ApiImplicitParam(name = "searchUserNumber", value = "查询职工编号", paramType = "query"),
            @ApiImplicitParam(name = "searchConcreteTask", value = "查询具体任务", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinStartTime", value = "加入开始时间", paramType = "query"),
            @ApiImplicitParam(name = "searchJoinEndTime", value = "加入结束时间", paramType = "query"),
            @ApiImplicitParam(name = "searchFocusonUserID", value = "重点关心关注用户Id", paramType = "query"),
            @ApiImplicitParam(name = "searchFocusonUserName", value = "重点关心关注用户名称", paramType = "query"),
            @ApiImplicitParam(name = "searchLiableDepartmentName", value = "责任单位名称", paramType = "query")})
    public JsonQueryObject<TeacherFocusOn> listTeacherFocusOn(@ApiIgnore TeacherFocusOnQuery query){
        // Overwrites any searchIsEnable the client sent with 1, so this endpoint always queries
        // with that value, whatever the caller asks.
        query.setSearchIsEnable(1);
        List<TeacherFocusOn> list = teacherFocusOnService.listTeacherFocusOn(query);
        // The list is stored back on the same query object, and JsonQueryObject is built from it,
        // so criteria and results travel in one response.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * Accepts a multipart upload in field "file" plus the caller's ID and name headers. The name
     * header is documented as base64 and is handed to the service without decoding here.
     */
    @PostMapping("/importFocusOn")
    @ApiOperation(value = "重点关系教师信息导入", notes = "按照模版严格填写，模版文件必须为*.xlsx")
    public JsonObject<Object> importFocusOn(
            @ApiParam(value = "重点关心教师信息XLSX文件", required = true)
            @RequestParam("file") MultipartFile file,
            @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
            @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
            @RequestHeader(name = "authService.USERNAME") String userName){
        // getOriginalFilename can be null, in which case FilenameUtils.getExtension also yields
        // null. For "teachers.xlsx" it yields "xlsx" without the dot, and that is what the service
        // receives as the format hint.
        String fileName = file.getOriginalFilename();
        // 1.导入转换
        try {
            // The stream is opened here and handed to the service, which does all parsing and
            // receives the user identity for the imported rows.
            FocusOnResult focusOnResult = teacherFocusOnService.importFocusOn(file.getInputStream(), FilenameUtils.getExtension(fileName),userID,userName);
            return new JsonSuccessObject(focusOnResult);
        } catch (IOException e) {
            // Only IOException is caught, from opening the upload stream or declared by the
            // service; the trace is printed and the generic ERROR constant returned. Other
            // exceptions propagate to Spring's error handling.
            e.printStackTrace();
            return JsonErrorObject.ERROR;
        }
    }

    }
