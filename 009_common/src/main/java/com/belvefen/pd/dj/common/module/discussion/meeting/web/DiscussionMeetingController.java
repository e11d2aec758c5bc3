/*
 * Exposes HTTP endpoints under /module/discussionmeeting that link a discussion to org meetings,
 * remove those links, and list them. Adding and deleting go straight through the generic
 * DefaultService against the DISCUSSION_MEETING table code taken from DiscussionMeetingService.
 * Listing goes through DiscussionMeetingService's join query. Every endpoint returns a JsonObject,
 * and the list endpoint wraps its rows and the Page in a JsonPageObject.
 */
package com.belvefen.pd.dj.common.module.discussion.meeting.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.meeting.service.DiscussionMeeting;
import com.belvefen.pd.dj.common.module.discussion.meeting.service.DiscussionMeetingService;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeetingService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags ="民主评议-会议管理")
@RestController
@RequestMapping("/module/discussionmeeting")
public class DiscussionMeetingController {

    /**
     * Generic service used for the direct inserts and deletes by table code.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private DiscussionMeetingService discussionMeetingService;
    @Autowired
    private OrgMeetingService orgMeetingService;

    /**
     * Creates one DISCUSSION_MEETING row per org meeting id, all tied to the same discussionId;
     * the row id discussionMeetingId is never set here.
     */
    @PostMapping("/add")
    @ApiOperation(value = "新建会议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgMeetingId", value = "会议-三会一课ID",
                    paramType="query",allowMultiple=true, dataType="String"),
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID",
                    paramType="query",dataType="String")
    })
    public JsonObject addDiscussionMeeting(String[] orgMeetingId,String discussionId){

        // Example: orgMeetingId = [m1, m2] and discussionId = d give rows (d, m1) and (d, m2),
        // saved in one batchAdd call. A null orgMeetingId array makes Arrays.asList throw
        // NullPointerException before anything is saved.
        List<DiscussionMeeting> discussionMeetings = new ArrayList<>();
        Arrays.asList(orgMeetingId).forEach(meetingId -> {
            DiscussionMeeting discussionMeeting = new DiscussionMeeting();
            discussionMeeting.setDiscussionId(discussionId);
            discussionMeeting.setOrgMeetingId(meetingId);
            discussionMeetings.add(discussionMeeting);
        });

        // Rows are inserted through the generic DefaultService by table code, not through
        // DiscussionMeetingService.
        defaultService.batchAdd(DiscussionMeetingService.TABLE_CODE,discussionMeetings);
        return JsonObject.SUCCESS;
    }

    @DeleteMapping("/delete")
    @ApiOperation(value = "删除会议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "会议ID",
                    paramType="query",allowMultiple=true)
    })
    public JsonObject deleteDiscussionMeeting(String[] ids){

        // The ids go unchanged to the generic delete for the same DISCUSSION_MEETING table code
        // that batchAdd uses.
        defaultService.delete(DiscussionMeetingService.TABLE_CODE, ids);

        return JsonObject.SUCCESS;
    }

    /**
     * Lists the links of one discussion joined with their org meeting details, using the join
     * query rather than the single-table one.
     */
    @GetMapping("/list")
    @ApiOperation(value = "会议查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "discussionId", value = "民主评议ID", required = true,
                    paramType="query",dataType="String")
    })
    @ApiJsonResponse(isArray = true,value = {
            @ApiField(name = "discussionMeetingId", value = "会议ID"
                    ,paramType="query", dataType="String"),
            @ApiField(name = "orgMeetingId", value = "会议-三会一课ID"
                    ,paramType="query", dataType="String"),
            @ApiField(name = "discussionId", value = "民主评议ID"
                    ,paramType="query", dataType="String"),
            @ApiField(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）"
                    ,paramType="query", dataType="int"),
            @ApiField(name = "meetingName", value = "名称"
                    ,paramType="query", dataType="String"),
            @ApiField(name = "meetingSubject", value = "主题"
                    ,paramType="query", dataType="String"),
            @ApiField(name = "meetingPlace", value = "地点"
                    ,paramType="query", dataType="String"),
            @ApiField(name = "meetingStartTime", value = "开始时间"
                    ,paramType="query", dataType="Date"),
            @ApiField(name = "meetingEndTime", value = "结束时间"
                    ,paramType="query", dataType="Date"),
            @ApiField(name = "meetingContent", value = "内容"
                    ,paramType="query", dataType="String")
    })
    public JsonObject listDiscussionMeeting(
            @ApiIgnore Page page, @ApiIgnore HttpServletRequest request,
            String meetingNameSort, String meetingStartTimeSort, String meetingTypeSort) {

        // The whole request parameter map is passed on, not just the declared arguments, so
        // discussionId and any sort keys the join query maps reach the query builder from here.
        ValueMapList result = discussionMeetingService.listDiscussionMeetingAndOrgMeeting(
                RequestUtils.getParameterMap(request),page);

        // The same Page given to the service is wrapped with the rows in the response.
        return new JsonPageObject(page, result);
    }

}
