/*
 * HTTP endpoints for peer-review stages. saveOrUpdate writes one stage record through
 * DefaultService under the service's TABLE_CODE, then walks the nested detail rows and saves each
 * through the detail service. list binds query parameters and returns stages for a discussion
 * through the service's join query. Details are handled only after the stage is written, and each
 * one is given the stage's eachStageId as it stands in the request map at that point, which keeps
 * the rows linked to their stage.
 */
package com.belvefen.pd.dj.common.module.discussion.eachstage.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.eachdetail.service.DiscussionEachDetailService;
import com.belvefen.pd.dj.common.module.discussion.eachstage.service.DiscussionEachStageService;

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

/**
 * 党内互评
 */
@Api(tags="民主评议-党内互评管理")
@RestController
@RequestMapping("/module/discussioneachstage")
public class DiscussionEachStageController {

    /**
     * Generic table service, used here for the stage record itself, keyed by
     * DiscussionEachStageService.TABLE_CODE.
     */
    @Autowired
    private DefaultService defaultService;
    /**
     * Used only by the list endpoint.
     */
    @Autowired
    private DiscussionEachStageService discussionEachStageService;
    /**
     * Saves or updates each nested detail row during saveOrUpdate.
     */
    @Autowired
    private DiscussionEachDetailService discussionEachDetailService;

    /**
     * Upsert rule for the stage: a missing or empty eachStageId means add; otherwise the stored
     * row is fetched, updated if found and added if not.
     */
    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "新建党内互评【参数是数组】")
    @ApiJsonRequest(name ="saveOrUpdateMassStage", value = {
            @ApiField(name = "eachStageId", value = "群众评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].eachDetailId", value = "党内互评明细ID", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].num", value = "人数", paramType = "query", dataType = "int"),
            @ApiField(name = "detail[].eachStageId", value = "群众评议ID", paramType = "query", dataType = "String"),
    })
    public JsonObject addDiscussionEachStage(@RequestBody ValueMap discussionMassStage) {
        // Both null and the empty string count as no id, for example a body with eachStageId set
        // to "" goes straight to add.
        String id = discussionMassStage.getValueAsString("eachStageId");
        if (id == null  || "".equals(id)){
            defaultService.add(DiscussionEachStageService.TABLE_CODE,discussionMassStage);
        }else{
            // An id that matches no stored row falls through to add instead of failing, so a
            // client-supplied id for a new record is accepted.
            ValueMap discussionMassStageDb = defaultService.get(DiscussionEachStageService.TABLE_CODE, id);
            if(discussionMassStageDb != null){
                defaultService.update(DiscussionEachStageService.TABLE_CODE,discussionMassStage);
            }else{
                defaultService.add(DiscussionEachStageService.TABLE_CODE,discussionMassStage);
            }
        }
        // The body is expected to carry a detail list, since forEach is called on the returned
        // list directly.
        ValueMapList valueMapList = discussionMassStage.getValueAsValueMapList("detail");
        valueMapList.forEach(DiscussionMassDetail->{
            String detailId = DiscussionMassDetail.getValueAsString("eachDetailId");
            // Overwrites any eachStageId a client sent inside a detail with the parent's value, so
            // every detail points at the stage just saved.
            DiscussionMassDetail.setValue("eachStageId",discussionMassStage.getValueAsString("eachStageId"));
            // Details follow the same rule as the stage, keyed by eachDetailId: empty means add, a
            // found row means update, an unknown id means add.
            if(detailId == null  || "".equals(detailId)){
                discussionEachDetailService.addDiscussionEachDetail(DiscussionMassDetail);
            }else{
                ValueMap valueMap = discussionEachDetailService.findDiscussionEachDetail(detailId);
                if (valueMap != null){
                    discussionEachDetailService.updateDiscussionEachDetail(DiscussionMassDetail);
                }else{
                    discussionEachDetailService.addDiscussionEachDetail(DiscussionMassDetail);
                }
            }
        });
        // Returns the request map itself, including the detail rows with their stamped
        // eachStageId, as the response body.
        return new JsonObject(discussionMassStage);
    }

    /**
     * Query parameters such as discussionId, userName and state bind into paramMap; the
     * HttpServletRequest argument is hidden from the API docs by ApiIgnore.
     */
    @GetMapping("/list")
    @ApiOperation("党内互评查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userName", value = "姓名", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query", dataType = "String",required = true),
            @ApiImplicitParam(name = "state", value = "未完成评议 1完成 0未完成 ", paramType = "query", dataType = "int"),
    })
    @ApiJsonResponse(isArray = true,value = {
            @ApiField(name = "eachStageId", value = "群众评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userId", value = "用户ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userName", value = "姓名", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].eachDetailId", value = "党内互评明细ID", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "detail[].num", value = "人数", paramType = "query", dataType = "int"),
            @ApiField(name = "detail[].eachStageId", value = "群众评议ID", paramType = "query", dataType = "String"),
    })
    public JsonObject listDiscussionEachStage(ValueMap paramMap, @ApiIgnore HttpServletRequest request) {
        // A null Page is passed here, and this method reads no paging parameters from the request.
        ValueMapList valueMapList = discussionEachStageService.listDiscussionEachStageByDisId(paramMap, null);
        return new JsonObject(valueMapList);
    }
}
