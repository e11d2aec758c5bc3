/*
 * Exposes HTTP endpoints under /workbench/groupmanagement that add, list and delete a class's
 * group administrators, each handing its work straight to GroupManagementService. Every handler
 * follows the same pattern: a ResultException from the service becomes a JsonErrorObject carrying
 * its message, and a normal return becomes a JsonSuccessObject. Request parameters are bound into
 * an entity, a query object or plain arguments, depending on the handler.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GroupManagement;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GroupManagementQuery;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GroupManagementService;
import com.belvefen.pd.elearning.exception.ResultException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/groupmanagement")
@Api(tags = "群组管理员")
public class GroupManagementController{

    /**
     * Field-injected by Spring. It is the only collaborator, so every endpoint's behaviour beyond
     * the JSON wrapping lives in the service.
     */
    @Autowired
    private GroupManagementService groupManagementService;

    /**
     * 添加群组管理员
     */
    @ApiOperation("添加群组管理员")
    @ApiImplicitParams({
            // These entries only document the parameters. Spring binds request parameters such as
            // classId and userId onto same-named properties of the GroupManagement argument.
            @ApiImplicitParam(name = "classId",value = "班级ID",paramType = "query"),
            @ApiImplicitParam(name = "userId",value = "用户id",paramType = "query")
    })
    @PostMapping(value = "/addGroupManagement")
    public JsonObject<Object> addGroupManagement(GroupManagement groupManagement){
        // Only ResultException is caught here. Any other exception from the service escapes the
        // handler and is not wrapped in a JsonErrorObject.
        try{
            groupManagementService.addGroupManagement(groupManagement);
        }catch (ResultException e){
            // The exception message becomes the client-visible error text.
            return new JsonErrorObject(e.getMessage());
        }

        return new JsonSuccessObject();
    }

    /**
     * 群组管理员列表
     */
    @ApiOperation("群组管理员列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classId",value = "班级ID",paramType = "query")
    })
    @GetMapping("/listGroupManagement")
    public JsonObject<Object> listGroupManagement(GroupManagementQuery query){
        try{
            // The query object acts both as the filter, with classId and paging fields from the
            // request, and as the response container.
            List<GroupManagement> groupManagementListByPage = groupManagementService.findGroupManagementListByPage(query);
            // The list is stored back on the query, so the response below serialises the filter
            // fields together with the results.
            query.setResultList(groupManagementListByPage);
        }catch (ResultException e){
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(query);
    }

    /**
     * 删除群组管理员
     */
    @ApiOperation("删除群组管理员")
    @ApiImplicitParams({
            // A parameter repeated in the request, for example ids=a&ids=b, binds to the ids
            // array.
            @ApiImplicitParam(name = "ids",value = "群组管理员ids",paramType = "query"),
            @ApiImplicitParam(name = "classId",value = "班级ID",paramType = "query")
    })
    @DeleteMapping("/deleteGroupManagement")
    public JsonObject<Object> deleteGroupManagement(String[] ids,String classId){
        try{
            // classId is passed alongside the ids.
            groupManagementService.deleteGroupManagement(ids,classId);
        }catch (ResultException e){
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }


}
