/*
 * Serves the personal summary and rectification records of a democratic review over HTTP. The list
 * endpoint joins two services: it loads the participants of one discussion through
 * DiscussionUserService, then asks DiscussionSelfSummaryService for each participant's summaries
 * by discussionUserId. It stamps the participant's identity onto every returned row. Nothing is
 * kept between requests beyond the injected services.
 */
package com.belvefen.pd.dj.common.module.discussion.selfsummary.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.selfsummary.service.DiscussionSelfSummaryService;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUserService;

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

@Api(tags = "民主评议-个人总结整改管理")
@RestController
@RequestMapping("/module/discussionselfsummary")
public class DiscussionSelfSummaryController {

    @Autowired
    private DefaultService defaultService;

    /**
     * Source of summary rows for a single participant; the list endpoint calls it once per
     * participant.
     */
    @Autowired
    private DiscussionSelfSummaryService discussionSelfSummaryService;
    /**
     * Source of the participant rows whose ids drive the per-participant summary lookups.
     */
    @Autowired
    private DiscussionUserService discussionUserService;

    @PostMapping("saveOrUpdate")
    @ApiOperation("新增修改个人总结整改【参数是数组】")
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "selfSummaryId", value = "个人总结整改ID", paramType = "query", dataType = "String"
            ),
            @ApiImplicitParam(
                    name = "method", value = "整改措施", paramType = "query", dataType = "String"
            ),
            @ApiImplicitParam(
                    name = "attachmentGroupId", value = "附件分组ID", paramType = "query", dataType = "String"
            ),
            @ApiImplicitParam(
                    name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"
            )
    })
    public JsonObject addDiscussionSelfSummary(@RequestBody ValueMapList valueMapList) {
        return new JsonObject(valueMapList);
    }

    /**
     * The summaries of the participants of discussionId, each with the participant's userId and
     * userName; the documented userName and state filters are not applied.
     */
    @GetMapping(value = "/list")
    @ApiOperation("个人总结整改查询")
    @ApiImplicitParams({
            @ApiImplicitParam(
                    name = "userName", value = "姓名", paramType = "query", dataType = "String"
            ),
            @ApiImplicitParam(
                    name = "discussionId", value = "民主评议ID", paramType = "query", required = true, dataType = "String"
            ),
            @ApiImplicitParam(
                    name = "state", value = "未完成评议 1完成 0未完成 ", paramType = "query", dataType = "int"
            )
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name = "selfSummaryId", value = "个人总结整改ID", paramType = "query", dataType = "String"),
            @ApiField(name = "method", value = "整改措施", paramType = "query", dataType = "String"),
            @ApiField(name = "attachmentGroupId", value = "附件分组ID", paramType = "query", dataType = "String"),
            @ApiField(name = "discussionUserId", value = "参与评议人员ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userId", value = "用户ID", paramType = "query", dataType = "String"),
            @ApiField(name = "userName", value = "姓名", paramType = "query", dataType = "String"),
    })
    public JsonObject listDiscussionSelfSummary(@ApiIgnore HttpServletRequest request) {
        // Collects rows across all participants; with no participants it stays empty and the
        // response wraps an empty list.
        ValueMapList summaries = new ValueMapList();
        // Issues one summary query per participant, with only discussionUserId set and a null
        // page, and appends the results participant by participant in the order listuUser returns
        // them. For example, two participants with two and one summaries yield three rows, and the
        // first two carry the first participant's userId and userName.
        discussionUserService.listuUser(request.getParameter("discussionId")).forEach(user -> discussionSelfSummaryService
                .listDiscussionSelfSummary(ParamMap.create("discussionUserId", user.getValueAsString("discussionUserId")).toMapBean(ValueMap::new), null)
                .forEach(row -> {
                    // Replaces any userId or userName already on the summary row with the
                    // participant's values, so the client can show the author without a second
                    // lookup.
                    row.put("userId", user.get("userId"));
                    row.put("userName", user.get("userName"));
                    summaries.add(row);
                }));
        // Responds with one flat list rather than rows grouped by participant.
        return new JsonObject(summaries);
    }

}
