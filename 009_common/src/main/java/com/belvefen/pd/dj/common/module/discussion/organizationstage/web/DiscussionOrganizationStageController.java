/*
 * Serves REST endpoints under /module/discussionorganizationstage for the organization stage of a
 * discussion. The list endpoint loads the joined user and stage rows from the organization-stage
 * service. For each row, it then attaches result tallies from the mass-stage and each-stage
 * services under massDetail and eachDetail, and wraps all rows in a JsonObject. The saveOrUpdate
 * endpoint accepts a JSON array of records in the request body and answers with the shared success
 * object. The Swagger annotations describe the request parameters and response fields for the
 * generated API documentation.
 */
package com.belvefen.pd.dj.common.module.discussion.organizationstage.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.eachstage.service.DiscussionEachStageService;
import com.belvefen.pd.dj.common.module.discussion.massstage.service.DiscussionMassStageService;
import com.belvefen.pd.dj.common.module.discussion.organizationstage.service.DiscussionOrganizationStageService;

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

@Api(tags = "民主评议-组织评议管理")
@RestController
@RequestMapping("/module/discussionorganizationstage")
public class DiscussionOrganizationStageController {

    @Autowired
    private DefaultService defaultService;

    /**
     * Runs the joined user and stage query behind the list endpoint.
     */
    @Autowired
    private DiscussionOrganizationStageService discussionOrganizationStageService;

    /**
     * Supplies the mass-stage tallies merged into each listed row.
     */
    @Autowired
    private DiscussionMassStageService discussionMassStageService;

    /**
     * Supplies the each-stage tallies merged into each listed row.
     */
    @Autowired
    private DiscussionEachStageService discussionEachStageService;

    // 新建
    @PostMapping("saveOrUpdate")
    @ApiOperation(value = "新建组织评议【参数是数组】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "organizationStageId", value = "组织评议ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionContent", value = "评议内容", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionTime", value = "评议时间", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "attachmentGroupId", value = "附件分组ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),

    })
    public JsonObject addDiscussionOrganizationStage(@RequestBody ValueMapList dataList){
        return JsonObject.SUCCESS;
    }

    @GetMapping("/list")
    @ApiOperation(value = "组织评议查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userName", value="姓名",paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "discussionId", value="民主评议ID",paramType = "query", required = true, dataType = "String"),
            @ApiImplicitParam(name = "state", value="未完成评议 1完成 0未完成 ",paramType = "query", dataType = "int"),

    })
    @ApiJsonResponse(isArray = true, value = { @ApiField(name = "organizationStageId", value = "组织评议ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultCode", value = "组织评议评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionResultDesc", value = "组织评议评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionContent", value = "组织评议评议内容", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionTime", value = "组织评议评议时间", paramType = "query", dataType = "Date"),
            @ApiField(name = "attachmentGroupId", value = "组织评议附件分组ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),

            @ApiField(name = "zizhudiscussionresultcode", value = "自我评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "userId", value = "用户ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userName", value = "姓名", paramType = "query", dataType = "String"),

            @ApiField(name = "massDetail[].discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "massDetail[].discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "massDetail[].num", value = "人数", paramType = "query", dataType = "int"),

            @ApiField(name = "eachDetail[].discussionResultCode", value = "评议结果编码", paramType = "query", dataType = "String"),
            @ApiField(name = "eachDetail[].discussionResultDesc", value = "评议结果描述", paramType = "query", dataType = "String"),
            @ApiField(name = "eachDetail[].num", value = "人数", paramType = "query", dataType = "int"),
    })
    public JsonObject listDiscussionOrganizationStage(ValueMap valueMap, @ApiIgnore HttpServletRequest request) {
        // The whole parameter map goes to the join query, and a null Page is passed to the list
        // call.
        ValueMapList valueMaps = discussionOrganizationStageService.listDiscussionOrganization(valueMap, null);

        // Each row costs two more service calls, one per tally. A discussion with 30 users
        // therefore triggers 60 countNum calls after the main query.
        valueMaps.forEach(item -> {
           // discussionId is read from the row itself, from the user fields bound under alias a,
           // not from the request. Because the join filters on a.DISCUSSION_ID, every row should
           // carry the requested id.
           String discussionId = item.getValueAsString("discussionId");

            // 群众评议结果统计
            ValueMapList massDetails = discussionMassStageService.countNum(discussionId);
            // Stored under massDetail to match the documented massDetail[] fields: one entry per
            // result code, with its description and num.
            item.put("massDetail", massDetails);

            // 互评结果统计
            ValueMapList eachDetails = discussionEachStageService.countNum(discussionId);
            // Stored under eachDetail, which has the same entry shape as massDetail but comes from
            // the each-stage service.
            item.put("eachDetail", eachDetails);
        });

        // The loop changed the rows in place, so the list wrapped here already holds both tally
        // arrays on every row.
        return new JsonObject(valueMaps);
    }
}
