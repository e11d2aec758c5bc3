/*
 * REST endpoints under /workbench/schoolDepartmentUser bind request parameters into
 * SchoolDepartmentUser or its query object, delegate to the service and wrap results in the kcloud
 * JSON envelope types. The list endpoint takes its college scope from the authService.DEPARTID
 * header, and batchUpdate exposes the service's transactional reassignment.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUser;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserQuery;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/workbench/schoolDepartmentUser")
@Api(tags = "院系教师")
public class SchoolDepartmentUserController {
    @Autowired
    private SchoolDepartmentUserService schoolDepartmentUserService;

    @ApiOperation(value = "新增院系教师")
    @PostMapping
    @ApiImplicitParams({
            // These annotations are Swagger documentation only; Spring's data binding is what
            // fills any matching property of the @ApiIgnore-hidden SchoolDepartmentUser from query
            // or form parameters.
            @ApiImplicitParam(name = "linkID", value = "院校教师关联ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
            @ApiImplicitParam(name = "schoolDepartmentID", value = "院系ID", paramType = "query"),
    })
    public JsonObject<Object> addSchoolDepartmentUser(@ApiIgnore SchoolDepartmentUser schooldepartmentUser,
                                                      @RequestHeader(name = "authService.USERID") String userID) {
        // The response returns the same bound object that was passed to the service, so it
        // reflects whatever state the object has after the insert call.
        schoolDepartmentUserService.addSchoolDepartmentUser(schooldepartmentUser);
        return new JsonSuccessObject(schooldepartmentUser);
    }

    @ApiOperation(value = "更新院系教师")
    @PutMapping
    @ApiImplicitParams({
            @ApiImplicitParam(name = "linkID", value = "院校教师关联ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
            @ApiImplicitParam(name = "schoolDepartmentID", value = "院系ID", paramType = "query"),
    })
    public JsonObject<Object> updateSchoolDepartmentUser(@ApiIgnore SchoolDepartmentUser schooldepartmentUser) {
        // The update uses the bound fields as sent; any property not supplied stays null in the
        // object passed on.
        schoolDepartmentUserService.updateSchoolDepartmentUser(schooldepartmentUser);
        return new JsonSuccessObject(schooldepartmentUser);
    }

    @ApiOperation(value = "批量删除院系教师")
    @DeleteMapping
    @ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "院系教师ID", paramType = "query", allowMultiple = true))
    public JsonObject<Object> deleteSchoolDepartmentUser(String[] ids) {
        schoolDepartmentUserService.deleteSchoolDepartmentUser(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据院系教师ID查询院系教师信息")
    @GetMapping("/{schoolDepartmentUserID}")
    @ApiImplicitParams(@ApiImplicitParam(name = "schoolDepartmentUserID", value = "院系教师ID", paramType = "path"))
    public JsonObject<SchoolDepartmentUser> getSchoolDepartmentUser(@PathVariable("schoolDepartmentUserID") String
                                                                            schoolDepartmentUserID) {
        // The service returns the mapper result unchanged, so an unknown id yields a success
        // envelope around a null result.
        SchoolDepartmentUser schoolDepartmentUser = schoolDepartmentUserService.getSchoolDepartmentUser(schoolDepartmentUserID);
        return new JsonSuccessObject(schoolDepartmentUser);
    }

    @GetMapping
    @ApiOperation(value = "分页查询院系教师信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserID", value = "查询用户ID", paramType = "query"),
            @ApiImplicitParam(name = "searchSchoolDepartmentID", value = "查询院系ID", paramType = "query"),
    })
    public JsonQueryObject<SchoolDepartmentUser> listSchoolDepartmentUser(@ApiIgnore SchoolDepartmentUserQuery query,
                                                                          @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true) @RequestHeader(name = "authService.DEPARTID") String departId) {

        // Replaces any client-supplied searchCollegeID with the header value, so the scope comes
        // from the header, not the query string.
        query.setSearchCollegeID(departId);
        List<SchoolDepartmentUser> list = schoolDepartmentUserService.listSchoolDepartmentUser(query);

        // The results are stored on the query object itself, which is then wrapped in
        // JsonQueryObject as the response.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @ApiOperation(value = "批量更新院系教师")
    @PutMapping("/batchUpdate")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIds", value = "院校教师关联ID", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "schoolDepartmentID", value = "院系ID", paramType = "query"),
    })
    public JsonObject<Object> batchUpdate(String[] userIds, String schoolDepartmentID) {
        schoolDepartmentUserService.batchUpdate(userIds,schoolDepartmentID);
        // Returns an empty success envelope with no updated rows in it.
        return new JsonSuccessObject();
    }

}
