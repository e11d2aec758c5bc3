/*
 * Exposes two POST endpoints for graded batch authorization, each passing its request data to the
 * injected BatchAtuhorityService and turning the outcome into a JsonObject. addAuthorityBatch
 * sends an organization id, optional user and post id arrays and a JSON array of AuthorityRule
 * objects to the service, and maps any exception to a failure reply. hasAuthority asks the service
 * about the same organization, users and posts and answers success or failure from the boolean it
 * returns.
 */
package com.belvefen.kduck.module.authority.web;

import com.belvefen.kduck.module.authority.service.AuthorityRule;
import com.belvefen.kduck.module.authority.service.BatchAtuhorityService;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/batchatuhority")
@Api(tags = "分级批量授权")
@ModelResource("分级批量授权")
public class BatchAtuhorityController {
    @Autowired
    private BatchAtuhorityService batchAtuhorityService;

    @PostMapping("/addAuthorityBatch")
    @ApiOperation("批量授权")
    @ModelOperate(name = "批量授权",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "授权范围机构主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "授权用户主键", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "postId", value = "授权岗位主键", paramType = "query", allowMultiple = true)
    })
    public JsonObject addAuthorityBatch(@RequestParam("orgId") String orgId,
                                        @RequestParam(value="userId",required = false) String[] userId,
                                        @RequestParam(value="postId",required = false) String[] postId,
                                        @RequestBody AuthorityRule[] menuResRules){

        try {
            batchAtuhorityService.addAuthorityBatch(orgId ,userId , postId , menuResRules);
        }catch (Exception e){
            JsonObject fail = new JsonObject(null, -1, e.getMessage());
            return fail;
        }
        return JsonObject.SUCCESS;
    }



    @PostMapping("/hasAuthority")
    @ApiOperation("批量授权")
    @ModelOperate(name = "批量授权",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "授权范围机构主键", required = true,paramType = "query"),
            @ApiImplicitParam(name = "userId", value = "授权用户主键", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "postId", value = "授权岗位主键", paramType = "query", allowMultiple = true)
    })
    public JsonObject hasAuthority(@RequestParam("orgId") String orgId,
                                        @RequestParam(value="userId",required = false) String[] userId,
                                        @RequestParam(value="postId",required = false) String[] postId){

        // There is no try block here, so an exception from the service propagates out of this
        // method instead of becoming a -1 reply.
        boolean b = batchAtuhorityService.hasAuthority(orgId, userId, postId);
        // A false result gives code -1 with the fixed message; a true result gives
        // JsonObject.SUCCESS.
        if(!b){
            JsonObject fail = new JsonObject(null, -1, "不能对已授权的对象进行批量授权");
            return fail;
        }
        return JsonObject.SUCCESS;
    }

}
