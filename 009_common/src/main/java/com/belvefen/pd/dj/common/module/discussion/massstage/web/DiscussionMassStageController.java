/*
 * Exposes two endpoints for mass evaluation of a discussion: a save that upserts one stage record
 * and its detail rows, and a list that returns the discussion's users joined with their stages and
 * details. Saving writes the stage through the generic DefaultService and the details through the
 * detail service, checking each id to choose between insert and update. The stage is saved before
 * its details, and each detail receives the stage id from the request map. Listing delegates to
 * the stage service's join query without paging.
 */
package com.belvefen.pd.dj.common.module.discussion.massstage.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.massdetail.service.DiscussionMassDetailService;
import com.belvefen.pd.dj.common.module.discussion.massstage.service.DiscussionMassStageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "民主评议-群众评议管理")
@RestController
@RequestMapping("/module/discussionmassstage")
public class DiscussionMassStageController {
    /**
     * Used for raw add, get and update on the DISCUSSION_MASS_STAGE table, since the stage service
     * declares no write methods.
     */
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private DiscussionMassStageService discussionMassStageService;

    /**
     * Writes and looks up detail rows by id during save.
     */
    @Autowired
    private DiscussionMassDetailService discussionMassDetailService;

    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "保存群众评议【参数是数组】")
    @ApiJsonRequest(name = "saveOrUpdateMassStage", value = {
            @ApiField(name = "massStageId", value = "群众评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
            @ApiField(name="detail[].massDetailId",value = "群众评议明细ID",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].discussionResultCode",value = "评议结果编码",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].discussionResultDesc",value = "评议结果描述",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].num",value = "人数",paramType = "query",dataType = "int"),
            @ApiField(name="detail[].massStageId",value = "群众评议ID",paramType = "query",dataType = "String")
    })
    public JsonObject addDiscussionMassStage(@RequestBody ValueMap valueMap){
        // Upsert rule for the stage: a null or empty massStageId means a new row, a non-empty id
        // with no stored row is also inserted, and only an existing row is updated.
        String massStageId = valueMap.getValueAsString("massStageId");
        if(massStageId == null || "".equals(massStageId)){
            defaultService.add("DISCUSSION_MASS_STAGE",valueMap);
        }else{
            // The lookup decides between add and update, so an id sent for a stage that does not
            // exist yet is inserted rather than updated.
            ValueMap valueMap1 = defaultService.get("DISCUSSION_MASS_STAGE", massStageId);
            if(valueMap1==null){
                defaultService.add("DISCUSSION_MASS_STAGE", valueMap);
            }else{
                defaultService.update("DISCUSSION_MASS_STAGE", valueMap);
            }
        }
        // Details are handled only after the stage is saved, each by the same null, empty, missing
        // or existing id rule as the stage, but through the detail service.
        ValueMapList detail = valueMap.getValueAsValueMapList("detail");
        detail.forEach(l->{
            String massDetailId = l.getValueAsString("massDetailId");
            // Each detail is linked to the stage by copying massStageId from the request map over
            // any value it carried; a detail sent under stage s1 is stored with massStageId s1.
            l.setValue("massStageId",valueMap.getValueAsString("massStageId"));
            if(massDetailId == null || "".equals(massDetailId)){
                discussionMassDetailService.addDiscussionMassDetail(l);
            }else{
                ValueMap discussionMassDetail = discussionMassDetailService.findDiscussionMassDetail(massDetailId);
                if(discussionMassDetail == null){
                    discussionMassDetailService.addDiscussionMassDetail(l);
                }else{
                    discussionMassDetailService.updateDiscussionMassDetail(l);
                }
            }
        });
        // The response echoes the request map rather than re-reading the saved rows.
        return new JsonObject(valueMap);
    }

    @GetMapping("/list")
    @ApiOperation(value = "群众评议查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query",required = true, dataType = "String"),
            @ApiImplicitParam(name = "state", value = "未完成评议 1完成 0未完成 ", paramType = "query",dataType = "int")
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name = "massStageId", value = "群众评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
            @ApiField(name ="userId",value ="用户ID",paramType = "query",dataType = "String"),
            @ApiField(name ="userName",value ="姓名",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].massDetailId",value = "群众评议明细ID",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].discussionResultCode",value = "评议结果编码",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].discussionResultDesc",value = "评议结果描述",paramType = "query",dataType = "String"),
            @ApiField(name="detail[].num",value = "人数",paramType = "query",dataType = "int"),
            @ApiField(name="detail[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="detail[].massStageId",value = "群众评议ID",paramType = "query",dataType = "String")
    })
    public JsonObject listDiscussionMassStage(ValueMap valueMap, @ApiIgnore HttpServletRequest request){
        // A null page returns every matching row as a flat user, stage and detail row; of the
        // request values, the join query uses discussionId as its filter and userNameSort for
        // ordering.
        ValueMapList valueMaps = discussionMassStageService.listDiscussionMassStageByDisId(valueMap, null);
        return new JsonObject(valueMaps);
    }
}
