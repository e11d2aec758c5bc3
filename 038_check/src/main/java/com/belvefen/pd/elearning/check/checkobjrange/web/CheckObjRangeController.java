/*
 * REST endpoints under /workbench/checkObjRange that bind query parameters into CheckObjRange or
 * CheckObjRangeQuery objects and pass them to CheckObjRangeService. Each endpoint wraps its result
 * in the kcloud JSON types. List endpoints store the service result back into the query with
 * setResultList and return a JsonQueryObject built from that query. Writes return either the bound
 * entity or JsonSuccessObject.SUCCESS.
 */
package com.belvefen.pd.elearning.check.checkobjrange.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRange;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeQuery;
import com.belvefen.pd.elearning.check.checkobjrange.service.CheckObjRangeService;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckOrgModel;
import com.belvefen.pd.elearning.check.checkobjrange.web.model.CheckUserModel;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/checkObjRange")
@Api(tags = "考核对象范围")
public class CheckObjRangeController {
    @Autowired
    private CheckObjRangeService checkObjRangeService;
    
    @ApiOperation("新增考核对象范围")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "checkObjRangeID", value = "考核对象范围ID", paramType = "query"),
        @ApiImplicitParam(name = "entityIDs", value = "业务ID", paramType = "query", allowMultiple = true),
        @ApiImplicitParam(name = "entityCode", value = "业务编码user:用户 org:部门 orgAndProfession:部门职级", paramType = "query"),
        @ApiImplicitParam(name = "checkID", value = "考核Id", paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addCheckObjRange(@RequestParam("entityIDs") String[] entityIDs, @ApiIgnore CheckObjRange checkObjRange) {
        checkObjRangeService.addCheckObjRanges(checkObjRange, entityIDs);
        // The response echoes the bound object after the service has set its entityID to the last
        // inserted ID.
        return new JsonSuccessObject(checkObjRange);
    }
    
    @ApiOperation("更新考核对象范围")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "checkObjRangeID", value = "考核对象范围ID", paramType = "query"),
        @ApiImplicitParam(name = "entityID", value = "业务ID", paramType = "query"),
        @ApiImplicitParam(name = "entityCode", value = "业务编码user:用户 org:部门 profession:职级", paramType = "query"),
        @ApiImplicitParam(name = "checkID", value = "考核Id", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateCheckObjRange(@ApiIgnore CheckObjRange checkObjRange) {
        // The whole bound object goes to the DAO update; no fields are checked here.
        checkObjRangeService.updateCheckObjRange(checkObjRange);
        return new JsonSuccessObject(checkObjRange);
    }
    
    @ApiOperation("批量删除考核对象范围")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "ids", value = "考核对象范围ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteCheckObjRange(String[] ids) {
        checkObjRangeService.deleteCheckObjRange(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("批量删除考核用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "用户ID", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "checkID", value = "考核ID", paramType = "query")
    })
    @DeleteMapping("/deleteUser")
    public JsonObject<Object> deleteUser(@RequestParam("ids") String[] ids, @RequestParam("checkID") String checkID) {
        // The code is fixed to "user", so this removes only user ranges matching the given user
        // IDs and checkID.
        checkObjRangeService.deleteObjRangeByCondition(ids, checkID, "user");
        return JsonSuccessObject.SUCCESS;
    }
    
    @ApiOperation("根据考核对象范围ID查询考核对象范围信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "checkObjRangeID", value = "考核对象范围ID", paramType = "path")
    })
    @GetMapping("/{checkObjRangeID}")
    public JsonObject<CheckObjRange> getCheckObjRange(@PathVariable("checkObjRangeID") String checkObjRangeID){
        CheckObjRange checkObjRange = checkObjRangeService.getCheckObjRange(checkObjRangeID);
        // The entity from the service is wrapped as it is.
        return new JsonSuccessObject(checkObjRange);
    }
    
    @GetMapping
    @ApiOperation("分页查询考核对象范围信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "searchCheckObjRangeID", value = "查询考核对象范围ID", paramType = "query"),
        @ApiImplicitParam(name = "searchEntityID", value = "查询业务ID", paramType = "query"),
        @ApiImplicitParam(name = "searchEntityCode", value = "查询业务编码user:用户 org:部门 profession:职级 orgAndProfession:机构职级", paramType = "query"),
        @ApiImplicitParam(name = "searchCheckID", value = "查询考核Id", paramType = "query")
    })
    public JsonQueryObject<CheckObjRange> listCheckObjRange(@ApiIgnore CheckObjRangeQuery<CheckObjRange> query){
        List<CheckObjRange> list = checkObjRangeService.listCheckObjRange(query);
        // The list is stored on the query object, so the JSON response carries the query's own
        // fields alongside the results.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/getCheckObjectIDs")
    @ApiOperation("查询已选考核对象数组")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchEntityCode", value = "查询业务编码user:用户 org:部门 profession:职级 orgAndProfession:机构职级", paramType = "query"),
            @ApiImplicitParam(name = "searchCheckID", value = "查询考核Id", paramType = "query")
    })
    public JsonObject<Object> getCheckObjectIDs(@ApiIgnore CheckObjRangeQuery<CheckObjRange> query){
        // The page size is set to -1 before the lookup, and the response is a bare array of entity
        // IDs, not a JsonQueryObject.
        query.setPageSize(-1);
        List<CheckObjRange> list = checkObjRangeService.listCheckObjRange(query);
        // Entity IDs keep the order of the rows returned by the service, and duplicates are kept.
        String[] array = list.stream().map(CheckObjRange::getEntityID).toArray(String[]::new);
        return new JsonSuccessObject(array);
    }

    @GetMapping("/listCheckOrg")
    @ApiOperation("分页查询考核对象范围信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCheckObjRangeID", value = "查询考核对象范围ID", paramType = "query"),
            @ApiImplicitParam(name = "searchEntityCode", value = "查询业务编码org:部门 orgAndProfession:机构职级", paramType = "query"),
            @ApiImplicitParam(name = "searchCheckID", value = "查询考核Id", paramType = "query")
    })
    public JsonQueryObject<CheckOrgModel> listCheckOrg(@ApiIgnore CheckObjRangeQuery<CheckOrgModel> query){
        // Rows come back with org name, user count and, for "orgAndProfession", comma-joined
        // profession names already filled in.
        List<CheckOrgModel> listCheckOrg = checkObjRangeService.listCheckOrg(query);
        query.setResultList(listCheckOrg);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/listExtCheckUser")
    @ApiOperation("分页查询额外加入的用户列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCheckID", value = "查询考核Id", paramType = "query")
    })
    public JsonQueryObject<CheckUserModel> listExtCheckUser(@ApiIgnore CheckObjRangeQuery<CheckUserModel> query){
        // The service overrides searchEntityCode with "user", so any code a client sends here is
        // ignored. An empty list comes back when the user service returns nothing.
        List<CheckUserModel> listCheckOrg = checkObjRangeService.listCheckUser(query);
        query.setResultList(listCheckOrg);
        return new JsonQueryObject<>(query);
    }
}
