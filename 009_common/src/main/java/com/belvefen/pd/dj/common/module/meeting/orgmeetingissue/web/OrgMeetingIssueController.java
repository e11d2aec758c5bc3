/*
 * Exposes REST endpoints to create, delete, rename and list organisation meeting issues. Writes go
 * straight through the shared DefaultService on the ORG_MEETING_ISSUE table, and the server stamps
 * the creation time and user on new rows. The list endpoint merges two sources. First come default
 * issues taken from the ZZSHshyk001002 configuration item and picked by meeting type. After them
 * come the issues stored for the organisation. Each entry is tagged with issueType 1 or 2 so the
 * client can tell the two kinds apart.
 */
package com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.query.OrgMeetingIssueQuery;
import com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service.OrgMeetingIssue;
import com.belvefen.pd.dj.common.module.meeting.orgmeetingissue.service.OrgMeetingIssueService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.ConfigUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "三会一课-各组织会议议题管理")
@RestController
@RequestMapping("/module/orgmeetingissue")
public class OrgMeetingIssueController {

    /**
     * Runs every table write and the stored-issue query in getIssueList.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private OrgMeetingIssueService orgMeetingIssueService;

    @PostMapping("/add")
    @ApiOperation("新建各组织会议议题")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "meetingIssueId", value = "议题id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "issueName", value = "议题名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgId", value = "机构id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query")
    })
    public JsonObject addOrgMeetingIssue(@ApiIgnore OrgMeetingIssue valueMap) {
        // Creation date and user are set on the server, replacing any values the request bound to
        // those keys. The user id comes from UserHodler.
        valueMap.setCreateDate(Calendar.getInstance().getTime());
        valueMap.setCreateUserId(UserHodler.getUserId());
        // The other bound fields (meetingIssueId, issueName, orgId, meetingType) go to the table
        // exactly as received.
        defaultService.add("ORG_MEETING_ISSUE", valueMap);
        return JsonObject.SUCCESS;
    }

    @DeleteMapping("/delete")
    @ApiOperation("删除各组织会议议题")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "ids", value = "议题id", paramType = "query", allowMultiple = true),
    })
    public JsonObject deleteOrgMeetingIssue(String[] ids) {
        // ids may hold several issue ids, and all of them are removed in one service call.
        defaultService.delete("ORG_MEETING_ISSUE", ids);
        return JsonObject.SUCCESS;
    }

    @PutMapping("/update")
    @ApiOperation("修改各组织会议议题")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "meetingIssueId", value = "议题id", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "issueName", value = "议题名称", paramType = "query", dataType = "String")
    })
    public JsonObject updateOrgMeetingIssue(String meetingIssueId, String issueName) {
        // The fresh record holds only the id and the new name, so these are the only values handed
        // to update.
        OrgMeetingIssue orgMeetingIssue = new OrgMeetingIssue();
        orgMeetingIssue.setMeetingIssueId(meetingIssueId);
        orgMeetingIssue.setIssueName(issueName);
        defaultService.update("ORG_MEETING_ISSUE", orgMeetingIssue);
        return JsonObject.SUCCESS;
    }

    @GetMapping("getIssueList")
    @ApiOperation(value = "获取可以选择的议题列表", notes = "注意返回json中data为集合")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "orgId", value = "机构id", paramType = "query", required = true),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日），自定义议题暂时不按会议类型进行分组", paramType = "query")
    })
    @ApiJsonResponse(value = {
            @ApiField(name = "meetingIssueId", value = "议题id（自定义议题含此id，修改删除时使用）", paramType = "query", dataType = "String"),
            @ApiField(name = "issueName", value = "议题名称", paramType = "query", dataType = "String"),
            @ApiField(name = "issueType", value = "议题类型(1默认 2自定义)", paramType = "query", dataType = "int")
    })
    public JsonObject getIssueList(String orgId, Integer meetingType) {
        // Both orgId and meetingType are required. An empty orgId or a missing type returns a
        // failure code with a parameter error message instead of an empty list.
        if (StringUtils.isEmpty(orgId) || meetingType == null) {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "参数异常");
        }
        ValueMapList issueList = new ValueMapList();
        // The configuration item holds a group list. Each group has a groupName and a meetingTypes
        // list of the codes it applies to.
        ValueMap ZZSHshyk001002 = ConfigUtils.getConfigItemValue("ZZSHshyk001002");
        ValueMapList group = ZZSHshyk001002.getValueAsValueMapList("group");
        group.forEach(issue -> {
            List list = issue.getValueAsList("meetingTypes");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Entries are compared through toString and Integer.valueOf, so numbers and
                    // numeric strings both match, and a non-numeric entry raises
                    // NumberFormatException. For example, meetingTypes [2, "4"] with meetingType 4
                    // adds that group once. The loop does not stop at a match, so a code listed
                    // twice adds the group twice.
                    if (Integer.valueOf(list.get(i).toString()).intValue() == meetingType.intValue()) {
                        // A default issue has no meetingIssueId; it carries only a name and
                        // issueType 1.
                        OrgMeetingIssue orgMeetingIssue = new OrgMeetingIssue();
                        orgMeetingIssue.setIssueName(issue.getValueAsString("groupName"));
                        orgMeetingIssue.put("issueType", 1);
                        issueList.add(orgMeetingIssue);
                    }
                }
            }
        });
        // Stored issues are filtered by orgId only, not by meetingType. The createDateSort key
        // orders them newest first through the query's sort mapping.
        List<OrgMeetingIssue> myIssueList = defaultService.listForBean(defaultService.getQuery(OrgMeetingIssueQuery.class, ParamMap.create("orgId", orgId).set("createDateSort", "DESC").toMap()), OrgMeetingIssue::new);
        myIssueList.forEach(issue -> {
            issue.put("issueType", 2);
            issueList.add(issue);
        });
        // The result lists the configured defaults first, then the organisation's own issues.
        return new JsonObject(issueList);
    }

}
