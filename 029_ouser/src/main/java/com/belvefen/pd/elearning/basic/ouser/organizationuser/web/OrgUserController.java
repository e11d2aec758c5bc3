/*
 * Exposes HTTP endpoints under /workbench/orguser for creating, reading, moving, deleting and
 * listing links between organizations and users. Each handler binds request data and passes it
 * straight to the injected OrgUserService. It then wraps the service result, or a fixed true for
 * writes, in a JsonSuccessObject. No state is held beyond the service reference. The two create
 * endpoints make the same service call but bind differently: the plain POST reads query or form
 * fields, while /feign reads a JSON body.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUser;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserQuery;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.service.OrgUserService;
import com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model.OrgUserModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/orguser")
@Api("机构用户")
public class OrgUserController{

    /**
     * All persistence and rules live in this service, so every handler below is a thin
     * pass-through and each change in behaviour belongs there.
     */
    @Autowired
    private OrgUserService orgUserService;

    @PostMapping
    @ApiOperation(value = "新增机构用户关联关系", notes = "新增机构用户关联关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "organizationId", value = "机构id", paramType = "query", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", paramType = "query", required = true)
    })
    public JsonObject<OrgUser> addOrgUser(@ApiIgnore OrgUser orgUser) {
        // OrgUser is bound as a model attribute from query or form fields, not from a JSON body,
        // and the Swagger required flags do not enforce anything. The same object is returned
        // after the service call, so any fields the service sets on it reach the client.
        orgUserService.addOrgUser(orgUser);

        return new JsonSuccessObject(orgUser);
    }

    @GetMapping(value = "/{organizationUserId}")
    @ApiOperation(value = "查询机构用户关联关系", notes = "查询机构用户关联关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "organizationUserId", value = "机构用户id", paramType = "path")
    })
    public JsonObject<OrgUser> getOrgUser(@PathVariable("organizationUserId") String organizationUserId) {
        // Whatever the service returns for the id, including a null for an unknown one, is wrapped
        // unchanged.
        OrgUser orgUser = orgUserService.getOrgUser(organizationUserId);
        return new JsonSuccessObject(orgUser);
    }

    @DeleteMapping
    @ApiOperation(value = "删除机构用户关联关系", notes = "删除机构用户关联关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserIds", value = "机构用户ids", paramType = "query",  allowMultiple= true)
    })
    public JsonObject<Object> deleteOrgUser(String[] orgUserIds) {
        // The array is bound from the request parameter of the same name. True is returned
        // whenever the service returns without throwing, so the response does not show how many
        // rows were affected.
        orgUserService.deleteOrgUserState(orgUserIds);
        return new JsonSuccessObject(true);
    }

    @DeleteMapping("/deleteByUserID")
    @ApiOperation(value = "删除机构用户关联关系", notes = "删除机构用户关联关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIDs", value = "用户ids", paramType = "query",  allowMultiple= true)
    })
    public JsonObject<Object> deleteOrgUserByUserID(String[] userIDs) {
        // This works like deleteOrgUser but selects the links by user id instead of by link id.
        orgUserService.deleteByUserIDs(userIDs);
        return new JsonSuccessObject(true);
    }

    @PutMapping(value = "/updateOrgUser")
    @ApiOperation(value = "修改用户机构", notes = "修改用户机构")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgUserIds", value = "机构用户id", paramType = "query", allowMultiple= true),
            @ApiImplicitParam(name = "newOrgId", value = "新机构id", paramType = "query")
    })
    public JsonObject<Object> updateOrgUser(@RequestParam("orgUserIds") String[] orgUserIds, @RequestParam("newOrgId")String newOrgId) {
        // Both parameters are required by default under @RequestParam, so a request missing either
        // one is rejected before the service is reached.
        orgUserService.updateOrgUser(orgUserIds, newOrgId);
        return new JsonSuccessObject(true);
    }

    @GetMapping(value = "/listOrgUser")
    @ApiOperation(value = "查询用户单位列表", notes = "查询用户单位列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType = "query")
    })
    public JsonObject<Object> listOrgUser(@ApiIgnore OrgUserQuery query) {
        // The page size is forced to -1 before the query runs, overriding any paging the client
        // sent. listUser below skips this step, so its paging comes from the bound request fields.
        query.setPageSize(-1);
        List<OrgUserModel> listOrgUser = orgUserService.listOrgUserModel(query);
        return new JsonSuccessObject(listOrgUser);
    }

    @GetMapping(value = "/listUser")
    @ApiOperation(value = "查询用户单位列表", notes = "查询用户单位列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrgIds", value = "机构ids", paramType = "query")
    })
    public JsonObject<Object> listUser(@ApiIgnore OrgUserQuery query) {
        List<OrgUserModel> listOrgUser = orgUserService.listOrgUserModel(query);
        return new JsonSuccessObject(listOrgUser);
    }

    @GetMapping(value = "/listOrg")
    @ApiOperation(value = "查询机构用户数", notes = "查询机构用户数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrgIds", value = "机构ids", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgCodes", value = "机构CODES", paramType = "query")
    })
    public JsonObject<Object> listOrg(@ApiIgnore OrgUserQuery query) {
        // As in listOrgUser, the page size is overridden to -1, but this calls listOrgModel, which
        // the Swagger text describes as user counts per organization.
        query.setPageSize(-1);
        List<OrgUserModel> listOrgUser = orgUserService.listOrgModel(query);
        return new JsonSuccessObject(listOrgUser);
    }

    @PostMapping(value = "/listUserID")
    @ApiOperation(value = "查询机构用户数", notes = "查询机构用户数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgProfessions", value = "机构职级集合", paramType = "query")
    })
    public JsonObject<Object> listUserID(@ApiIgnore OrgUserQuery query) {
        // Although this is mapped to POST, the query is bound from request parameters rather than
        // from the body.
        List<String> listUserID = orgUserService.listUserID(query);
        return new JsonSuccessObject(listUserID);
    }

    @PostMapping("/feign")
    @ApiOperation("新增机构用户关联关系，微服务调用")
    public JsonObject<OrgUser> addOrgUserFeign(@RequestBody OrgUser orgUser) {
        // This matches addOrgUser except that the OrgUser comes from a JSON request body, which
        // suits calls from other services.
        orgUserService.addOrgUser(orgUser);
        return new JsonSuccessObject(orgUser);
    }
}
