/*
 * Exposes HTTP endpoints for a discussion's correction method records. The save endpoint takes a
 * JSON body as an OrgCorrectionMethod and returns it wrapped in a JsonObject, without calling
 * either injected service. The lookup endpoint passes the request's fields to
 * OrgCorrectionMethodService. It returns the first stored record if there is one, and otherwise
 * returns the request object with a newly generated groupId.
 */
package com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.service.OrgCorrectionMethod;
import com.belvefen.pd.dj.common.module.discussion.orgcorrectionmethod.service.OrgCorrectionMethodService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "民主评议-支部整改措施管理")
@RestController
@RequestMapping("/module/orgcorrectionmethod")
public class OrgCorrectionMethodController {
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private OrgCorrectionMethodService orgCorrectionMethodService;

    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "新增修改支部整改措施")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgCorrectionMethodId", value = "支部整改措施ID", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "method", value = "支部整改措施", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "correctionDesc", value = "支部整改总结", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "remark", value = "备注", required = false, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", required = false, paramType = "query", dataType = "String")
    })
    public JsonObject addOrgCorrectionMethod(@RequestBody OrgCorrectionMethod orgCorrectionMethod){
        // The body is returned as it was received. Nothing is written here, so any id the client
        // leaves out is also absent from the response.
        return new JsonObject(orgCorrectionMethod);
    }

    @GetMapping("getOrgCorrectionMethodByDiscussionId")
    @ApiOperation(value = "支部整改措施查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", required = true, paramType = "query", dataType = "String")
    })
    @ApiJsonResponse({@ApiField(name="orgCorrectionMethodId",value="支部整改措施ID",paramType="query",dataType="String"),
            @ApiField(name="method",value="支部整改措施",paramType="query",dataType="String"),
            @ApiField(name="correctionDesc",value="支部整改总结",paramType="query",dataType="String"),
            @ApiField(name="remark",value="备注",paramType="query",dataType="String"),
            @ApiField(name="groupId",value="附件组id",paramType="query",dataType="String"),
            @ApiField(name="discussionId",value="民主评议ID",paramType="query",dataType="String"),
            })
    public JsonObject getOrgCorrectionMethodByDiscussionId(OrgCorrectionMethod orgCorrectionMethod){
        //若存在直接返回
        ValueMapList valueMapList = orgCorrectionMethodService.listOrgCorrectionMethod(orgCorrectionMethod,null);
        // The page argument is passed as null. When several rows match, only the first in the
        // returned list is used. It is converted into a new OrgCorrectionMethod, so the response
        // carries its stored fields, including groupId.
        if(valueMapList.size() > 0){
            orgCorrectionMethod = valueMapList.get(0).convert(OrgCorrectionMethod::new);
        }else{//若不存在生产groupId
            // With no match, the incoming object is returned with a random UUID as groupId.
            // Nothing is saved, so two calls for the same discussionId, say d1, return two
            // different groupId values until a record exists.
            orgCorrectionMethod.setGroupId(UUID.randomUUID().toString());
        }
        return new JsonObject(orgCorrectionMethod);
    }
}
