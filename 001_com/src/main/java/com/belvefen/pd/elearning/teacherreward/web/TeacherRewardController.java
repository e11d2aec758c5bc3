/*
 * Provides the workbench endpoints for managing rewards: create, update, bulk delete, fetch by ID,
 * filtered listing, spreadsheet import, and three per-year statistics queries. Every handler
 * delegates straight to TeacherRewardService and wraps the outcome in a JSON envelope from the
 * core JSON types. The statistics endpoints share one rule: when no rewardYear is supplied, the
 * current calendar year is used. The import endpoint passes the uploaded stream, the file
 * extension and the caller's identity headers to the service, and returns the service's import
 * result.
 */
package com.belvefen.pd.elearning.teacherreward.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.teacherreward.service.TeacherReward;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardQuery;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardService;
import com.belvefen.pd.elearning.teacherreward.web.model.RewardImportResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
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
@RequestMapping("/workbench/teacherReward")
@Api(tags = "奖励")
public class TeacherRewardController {
    /**
     * Written to only by importReward, which logs the message of an IOException at info level.
     */
    Log logger = LogFactory.getLog(getClass());

    @Autowired
    private TeacherRewardService teacherRewardService;
    @ApiOperation(value = "新增奖励")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rewardID", value = "奖励ID",paramType = "query"),
            @ApiImplicitParam(name = "rewardName", value = "奖励名称",paramType = "query"),
            @ApiImplicitParam(name = "rewardTime", value = "奖励时间",paramType = "query"),
            @ApiImplicitParam(name = "rewardCategory", value = "奖励分类",paramType = "query"),
            @ApiImplicitParam(name = "rewardLevel", value = "奖励等级",paramType = "query"),
            @ApiImplicitParam(name = "collegeID", value = "所属院校ID",paramType = "query"),
            @ApiImplicitParam(name = "collegeName", value = "所属院校名称",paramType = "query"),
            @ApiImplicitParam(name = "rewardUserID", value = "奖励人",paramType = "query"),
            @ApiImplicitParam(name = "rewardUserName", value = "奖励人名称",paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id",paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称",paramType = "query"),
            @ApiImplicitParam(name = "createTime", value = "创建时间",paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用",paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addTeacherReward(@ApiIgnore TeacherReward teacherReward,@RequestHeader(name = "authService.USERID") String userID) {
        // The response echoes the object bound from the request parameters after the service call,
        // not a copy reread from storage.
        teacherRewardService.addTeacherReward(teacherReward);
        return new JsonSuccessObject(teacherReward);
    }

    @ApiOperation(value = "更新奖励")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rewardID", value = "奖励ID",paramType = "query"),
            @ApiImplicitParam(name = "rewardName", value = "奖励名称",paramType = "query"),
            @ApiImplicitParam(name = "rewardTime", value = "奖励时间",paramType = "query"),
            @ApiImplicitParam(name = "rewardCategory", value = "奖励分类",paramType = "query"),
            @ApiImplicitParam(name = "rewardLevel", value = "奖励等级",paramType = "query"),
            @ApiImplicitParam(name = "collegeID", value = "所属院校ID",paramType = "query"),
            @ApiImplicitParam(name = "collegeName", value = "所属院校名称",paramType = "query"),
            @ApiImplicitParam(name = "rewardUserID", value = "奖励人",paramType = "query"),
            @ApiImplicitParam(name = "rewardUserName", value = "奖励人名称",paramType = "query"),
            @ApiImplicitParam(name = "createUserID", value = "创建用户Id",paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称",paramType = "query"),
            @ApiImplicitParam(name = "createTime", value = "创建时间",paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用",paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateTeacherReward(@ApiIgnore TeacherReward teacherReward) {
        // As with add, the bound object is returned as it stands after the update call.
        teacherRewardService.updateTeacherReward(teacherReward);
        return new JsonSuccessObject(teacherReward);
    }

    @ApiOperation(value = "批量删除奖励")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "奖励ID",paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteTeacherReward(String[]ids) {
        // All IDs go to the service in one call, bound from the repeated ids query parameter.
        teacherRewardService.deleteTeacherReward(ids);
        // The shared SUCCESS constant is returned whenever the service returns normally; no count
        // of deleted rows is reported.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据奖励ID查询奖励信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "teacherRewardID", value = "奖励ID",paramType = "path")
    })
    @GetMapping("/{teacherRewardID}")
    public JsonObject<TeacherReward> getTeacherReward(@PathVariable("teacherRewardID") String teacherRewardID) {
        // The service result is wrapped as is, with no not-found branch in this handler.
        TeacherReward teacherReward=teacherRewardService.getTeacherReward(teacherRewardID);
        return new JsonSuccessObject(teacherReward);
    }

    @GetMapping
    @ApiOperation(value = "分页查询奖励信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRewardName", value = "查询奖励名称",paramType = "query"),
            @ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用",paramType = "query"),
    })
    public JsonQueryObject<TeacherReward> listTeacherReward(@ApiIgnore TeacherRewardQuery query) {
        // Any searchIsEnable value the client sends, including the documented query parameter, is
        // replaced by 1 before the search.
        query.setSearchIsEnable(1);
        List<TeacherReward> list = teacherRewardService.listTeacherReward(query);
        // The results are placed on the query object so the response carries them together with
        // the query's own fields.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    /**
     * 导入奖励信息，返回导入结果
     */
    @PostMapping("/importReward")
    @ApiOperation(value = "奖励信息导入", notes = "按照模版严格填写，模版文件必须为*.xlsx")
    public JsonObject<Object> importReward(@ApiParam(value = "奖励信息XLSX文件", required = true) @RequestParam("file") MultipartFile file,
                                                   @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
                                                   @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
        // Only IOException is caught, whether raised by getInputStream or declared by
        // importReward; other exceptions propagate out of the handler.
        try {
            String fileName = file.getOriginalFilename();
            // The extension comes from the client's original file name, e.g. "rewards.xlsx" gives
            // "xlsx" and a name with no dot gives "". The userName header, documented as base64,
            // is passed through without decoding.
            RewardImportResult result = teacherRewardService.importReward(file.getInputStream(),FilenameUtils.getExtension(fileName),userID,userName);
            return new JsonSuccessObject(result);
        } catch (IOException e) {
            // On an I/O failure only the message is logged, and the client receives the generic
            // ERROR object with no detail.
            logger.info(e.getMessage());
            return JsonErrorObject.ERROR;
        }
    }

    @ApiOperation(value = "根据年度查询某人奖励数量")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rewardYear", value = "年度",paramType = "query")
    })
    @GetMapping("/rewardNum")
    public JsonObject<Object> rewardNum(@RequestParam(required = false, name = "rewardYear") Integer rewardYear){
        Calendar cal = Calendar.getInstance();
        // A missing rewardYear defaults to the current year, read from a Calendar in the server's
        // default time zone and locale.
        List<TeacherReward> list=teacherRewardService.rewardNum(rewardYear!=null?rewardYear:cal.get(Calendar.YEAR));
        return new JsonSuccessObject(list);
    }

    @ApiOperation(value = "根据年度查询奖励等级数量")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rewardYear", value = "年度",paramType = "query")
    })
    @GetMapping("/rewardLevelNum")
    public JsonObject<Object> rewardLevelNum(@RequestParam(required = false, name = "rewardYear") Integer rewardYear){
        Calendar cal = Calendar.getInstance();
        // Same defaulting rule as rewardNum; only the service query differs.
        List<TeacherReward> list=teacherRewardService.rewardLevelNum(rewardYear!=null?rewardYear:cal.get(Calendar.YEAR));
        return new JsonSuccessObject(list);
    }

    @ApiOperation(value = "根据年度查询奖励类型数量")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rewardYear", value = "年度",paramType = "query")
    })
    @GetMapping("/rewardCategoryNum")
    public JsonObject<Object> rewardCategoryNum(@RequestParam(required = false, name = "rewardYear") Integer rewardYear){
        Calendar cal = Calendar.getInstance();
        // Same defaulting rule again, here for the per-category counts for the chosen year.
        List<TeacherReward> list=teacherRewardService.rewardCategoryNum(rewardYear!=null?rewardYear:cal.get(Calendar.YEAR));
        return new JsonSuccessObject(list);
    }
}
