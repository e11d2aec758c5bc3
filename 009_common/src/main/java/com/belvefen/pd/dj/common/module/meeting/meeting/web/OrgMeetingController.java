/*
 * Serves REST endpoints for organization meetings: year lists, paged lists, a pre-add form built
 * from configuration, a full detail view, save, notification sending, a quick-add user check, and
 * Excel and Word exports. Reads go through OrgMeetingService and the generic DefaultService. Each
 * response is a ValueMap-style bean that gets nested keys added in place, such as userGroup,
 * issue, meetingData and meetingPlaceList. getOrgMeeting builds the full meeting tree and is
 * reused by the quick-add check and by the Word export, which lays it over the row prepared by
 * buildExportData. setAddr fills address suggestions for both the pre-add and detail views, and
 * ConfigUtils items decide which user groups, data groups and addresses apply to each meeting
 * type.
 */
package com.belvefen.pd.dj.common.module.meeting.meeting.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.module.message.service.FullMessageObject;
import com.belvefen.kduck.module.message.service.impl.MessageServiceImpl;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.meeting.constant.DataSourceEnum;
import com.belvefen.pd.dj.common.module.meeting.constant.IsSignEnum;
import com.belvefen.pd.dj.common.module.meeting.constant.MeetingTypeEnum;
import com.belvefen.pd.dj.common.module.meeting.constant.MsgTemplateCodeEnum;
import com.belvefen.pd.dj.common.module.meeting.constant.SignStateEnum;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeeting;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeetingService;
import com.belvefen.pd.dj.common.module.meeting.meeting.util.MeetingExportUtil;
import com.belvefen.pd.dj.common.module.meeting.meetingdata.query.MeetingDataQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.query.MeetingIssueQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.service.MeetingIssue;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.query.MeetingIssueUserQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service.MeetingIssueUser;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.query.MeetingUserQuery;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.service.MeetingUser;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.query.MeetingUserGroupQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service.MeetingUserGroup;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service.MeetingUserGroupService;
import com.belvefen.pd.dj.common.module.meeting.partyday.service.OrgPartyDay;
import com.belvefen.pd.dj.common.module.meeting.partyday.service.OrgPartyDayService;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUser;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhruser.service.HrOrgUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.pd.dj.common.module.useraffiliate.partyorgcommitteemember.service.PartyOrgCommitteeMemberService;
import com.belvefen.pd.dj.common.util.ConfigUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "三会一课-三会一课管理")
@RestController
@RequestMapping("/module/orgmeeting")
public class OrgMeetingController {

   /**
    * Generic table access. It loads the raw ORG_MEETING row in getOrgMeeting and runs the
    * query-class lists for user groups, users, issues and data in getOrgMeeting and
    * buildExportData.
    */
   @Autowired
   private DefaultService defaultService;

    @Autowired
    private OrgMeetingService orgMeetingService;

    @Autowired
    private MeetingUserGroupService meetingUserGroupService;

    @Autowired
    private OrganizationUserService organizationUserService;

    /**
     * Supplies the current committee members when preAdd pre-fills the yingcanjiarenyuan group for
     * a ZHIWEIHUI meeting.
     */
    @Autowired
    private PartyOrgCommitteeMemberService partyorgcommitteememberService;

    /**
     * Reads party-day detail rows, which getOrgMeeting and buildExportData load only for
     * ZHUTIDANGRI meetings.
     */
    @Autowired
    private OrgPartyDayService partyDayService;

    @Autowired
    private UserService userService;

    /**
     * Resolves organizations and their parents for exports; buildExportData caches the results per
     * export call.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * The concrete MessageServiceImpl is injected because getOrgMeeting needs
     * getMessageObjectByCode to read each template text by its code.
     */
    @Autowired
    private MessageServiceImpl messageService;

    /**
     * Used only by the quick-add check, to confirm that the chosen users of groups not sourced
     * from HRALL exist in the HR org-user data.
     */
    @Autowired
    private HrOrgUserService hrOrgUserService;

    /**
     * Packs orgId and meetingType into a ValueMap and returns whatever year rows listYear yields.
     * No parameter check is made here, so a missing argument reaches the service as null.
     */
    @GetMapping("getYearList")
    @ApiOperation(value = "获取年份列表", notes = "查询机构下（精确查询）某种会议类型的年份列表，年份倒序，注意返回数据中data为集合")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构id", paramType = "query",required = true),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query",required = true),
    })
    @ApiJsonResponse(value = {
            @ApiField(name = "year",value="年份",paramType = "query",dataType = "int"),
    })
    public JsonObject getYearList(String orgId,Integer meetingType){

        ValueMap searchParamMap = ParamMap.create("orgId", orgId).set("meetingType", meetingType)
                .toMapBean(ValueMap::new);
        ValueMapList valueMaps  = orgMeetingService.listYear(searchParamMap);
        return new JsonObject(valueMaps);
    }

    /**
     * Hands every request parameter to the service together with the framework-bound Page. It then
     * adds a groupUser map to each returned row, so the list can show per-group user names without
     * a second call from the client.
     */
    @GetMapping("/list")
    @ApiOperation(value = "列表（标准分页）",notes = "查询机构下某种会议类型的数据列表（机构为精确查询），注意返回数据中data为集合")
    @ApiImplicitParams({
            @ApiImplicitParam(name="orgId",value = "机构ID",paramType = "query",dataType = "String",required = true),
            @ApiImplicitParam(name = "meetingTypes", value = "会议类型[导入外部会议时使用]（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query",allowMultiple = true,dataType = "int"),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "meetingNameOrSubject", value = "名称或主题", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingPlace", value = "地点", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingYear", value = "年份", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "meetingContent", value = "内容", paramType = "query",dataType = "String"),
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name="orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingType",value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）",paramType = "query",dataType = "int"),
            @ApiField(name="meetingName",value = "名称",paramType = "query",dataType = "String"),
            @ApiField(name="meetingSubject",value = "主题",paramType = "query",dataType = "String"),
            @ApiField(name="meetingPlace",value = "地点",paramType = "query",dataType = "String"),
            @ApiField(name="meetingStartTime",value = "开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name="meetingEndTime",value = "结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name="meetingContent",value = "内容",paramType = "query",dataType = "String"),
            @ApiField(name="orgId",value = "机构ID",paramType = "query",dataType = "String"),
            @ApiField(name="createUserId",value = "创建人",paramType = "query",dataType = "String"),
            @ApiField(name="createDate",value = "创建时间",paramType = "query",dataType = "Date"),
            @ApiField(name="groupUser.zhuchiren.userNames",value = "主持人",paramType = "query",dataType = "String"),
            @ApiField(name="groupUser.jiluren.userNames",value = "记录人",paramType = "query",dataType = "String"),
            @ApiField(name="groupUser.zhujiangren.userNames",value = "主讲人",paramType = "query",dataType = "String"),

    })
    public JsonObject listOrgMeeting(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request){

        // The raw parameter map is passed unchanged, so which filters take effect is decided
        // entirely by the service query.
        ValueMapList result = orgMeetingService.listOrgMeeting(RequestUtils.getParameterMap(request), page);

        // A null or empty result skips decoration and is returned with the page as is.
        if(result != null && result.size() > 0){

            result.forEach(valueMap -> {

                ValueMap groupUserMap = new ValueMap();

                // The row is converted to OrgMeeting only to read its id; the filter is built as a
                // MeetingUserGroup bean because that is what listMeetingUserGroup takes.
                MeetingUserGroup issueParam = ParamMap
                        .create("orgMeetingId", valueMap.convert(OrgMeeting::new).getOrgMeetingId())
                        .toMapBean(MeetingUserGroup::new);

                // This is one extra lookup per listed row, so the cost grows with the page size.
                ValueMapList valueMaps= meetingUserGroupService.listMeetingUserGroup(issueParam, null);
                if(valueMaps != null && valueMaps.size() > 0){

                    valueMaps.convertList(MeetingUserGroup::new).forEach(meetingUserGroup -> {
                        // Keyed by groupCode, so groups with codes zhuchiren and jiluren become
                        // groupUser.zhuchiren and groupUser.jiluren as in the response annotation.
                        // If two groups of one meeting share a code, the later one in the returned
                        // order replaces the earlier.
                        groupUserMap.put(meetingUserGroup.getGroupCode(), meetingUserGroup);
                    });
                }

                // Rows without any group still get an empty groupUser map, so clients can always
                // index into it.
                valueMap.put("groupUser", groupUserMap);
            });
        }

        // Returns the page object alongside the decorated rows so the client gets paging data with
        // the list.
        return new JsonPageObject(page, result);
    }

    /**
     * Builds an unsaved form for a new meeting from the bound request bean. It adds attendee
     * groups for the meeting type with some users pre-filled, data groups with fresh attachment
     * ids, and address suggestions. Nothing is written to storage.
     */
    @GetMapping("preAdd")
    @ApiOperation(value = "预新增", notes = "会携带参加人员，会议资料分组信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构ID",paramType = "query",dataType = "String",required = true),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query",required = true),
    })

    @ApiJsonResponse({
            @ApiField(name="orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingType",value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）",paramType = "query",dataType = "int"),
            @ApiField(name="meetingPlaceList[].addr",value = "常用地址",paramType = "query",dataType = "String"),
            @ApiField(name="orgId",value = "机构id",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupName",value = "分组名称",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupCode",value = "分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].dataSource",value = "数据来源（1党组织全树，2行政全树，3本组织树，4手动输入）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isSign",value = "是否参与签到(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isNotice",value = "是否全部发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataGroupCode",value = "资料分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataGroupName",value = "资料分组名称",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataId",value = "附件组ID(通过接口查询附件列表 swagger中搜listFilesByGroupId) 上传附件时的groupId为此id",paramType = "query",dataType = "String"),

    })
    public JsonObject preAdd(@ApiIgnore OrgMeeting orgMeeting){

        // orgId and meetingType are both required; a missing one returns FAIL with a message
        // instead of throwing.
        if(StringUtils.isEmpty(orgMeeting.getOrgId()) || orgMeeting.getMeetingType() == null){

            return new JsonObject(null,JsonObject.FAIL.getCode(),"参数异常");
        }

        // As read below, this config item holds a "group" list, and each group carries a
        // "meetings" list of per-type entries with a meetingType field.
        ValueMap zzsHshyk001004 = ConfigUtils.getConfigItemValue("ZZSHshyk001004");

        ValueMapList userGroup = new ValueMapList(16);
        zzsHshyk001004.getValueAsValueMapList("group").forEach(valueMap -> {

            valueMap.getValueAsValueMapList("meetings").forEach(meeting -> {

                // The int from getValueAsInt is compared with the unboxed request type. A group is
                // added once for every meetings entry that matches, so the config should list each
                // type at most once per group.
                if(meeting.getValueAsInt("meetingType") == orgMeeting.getMeetingType()){

                    String groupCode = valueMap.getValueAsString("groupCode");


                    // Only this group code gets users pre-filled; every other matching group is
                    // returned without a meetingUser key.
                    if(groupCode.equals("yingcanjiarenyuan")){

                        List<ValueMap> users = null;

                        // The user source depends on the type: all org users for DANGYUANDAHUI, an
                        // OrgUserQuery by orgId for DANGXIAOZUHUI, and current committee members
                        // for ZHIWEIHUI. Any other type leaves users null.
                        if(orgMeeting.getMeetingType() == MeetingTypeEnum.DANGYUANDAHUI.getValue()){

                            // The service result is wrapped in a ValueMapList so every branch ends
                            // with a List of ValueMap.
                            users = new ValueMapList(organizationUserService.listOrganizationUserByOrgId(orgMeeting.getOrgId()));
                        }else if(orgMeeting.getMeetingType() == MeetingTypeEnum.DANGXIAOZUHUI.getValue()){

                            OrgUserQuery query = ParamMap.create("orgId", orgMeeting.getOrgId())
                                    .toMapBean(OrgUserQuery::new);
                            users = organizationUserService.listOrganizationUser(query,null);

                        }else if(orgMeeting.getMeetingType() == MeetingTypeEnum.ZHIWEIHUI.getValue()){

                            // Selects members whose dutyOrgId is this org and whose isCurrent is
                            // 1. Each member row is then merged with its full user record by
                            // userId, so getUserName below finds a name.
                            users = partyorgcommitteememberService.listPartyOrgCommitteeMemberOther(ParamMap.create("dutyOrgId", orgMeeting.getOrgId()).set("isCurrent", 1).toMapBean(ValueMap::new), null);
                            users.forEach(user -> {

                                user.putAll(userService.getUser(user.convert(User::new).getUserId()));
                            });
                        }

                        // A null or empty user list adds no meetingUser key, the same as for
                        // groups that are not pre-filled.
                        if (users != null && users.size() > 0) {

                            List<ValueMap> meetingUser = new ArrayList<>(users.size());
                            users.forEach(user -> {
                                // Each user is reduced to just userId and name. A row whose
                                // userName is, say, "Li" becomes {userId, name: "Li"}, and other
                                // user fields are dropped.
                                ValueMap meetUser = ParamMap.create("userId", user.convert(User::new).getUserId())
                                        .set("name", user.convert(User::new).getUserName()).toMapBean(ValueMap::new);
                                meetingUser.add(meetUser);
                            });
                            valueMap.put("meetingUser", meetingUser);
                        }
                    }

                    // The nested meetings list is removed so it is not sent to the client. The
                    // matching entry is then merged on top, so its keys override same-named group
                    // keys; for example, a group-level isSign 0 becomes 1 if the entry sets isSign
                    // 1.
                    valueMap.remove("meetings");
                    valueMap.putAll(meeting);
                    userGroup.add(valueMap);
                }
            });

        });

        // userGroup keeps the order of the config group list, followed by the order of matches
        // within each group.
        orgMeeting.put("userGroup", userGroup);

        // This second config item also has a "group" list, whose entries each carry a meetingTypes
        // list of the types they apply to.
        ValueMap ZZSHshyk001003 = ConfigUtils.getConfigItemValue("ZZSHshyk001003");

        ValueMapList meetingData = new ValueMapList(16);
        ZZSHshyk001003.getValueAsValueMapList("group").forEach(valueMap -> {

            List list = valueMap.getValueAsList("meetingTypes");
            if(list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    // Each element goes through toString and then Integer, so numeric and string
                    // config values both match; a non-numeric element throws
                    // NumberFormatException. For meetingType 2 and meetingTypes [2, 3], the group
                    // is included.
                    if(new Integer(list.get(i).toString()).intValue() == orgMeeting.getMeetingType().intValue()){
                        valueMap.remove("meetingTypes");
                        // A new random UUID is generated on every call. Per the annotation it
                        // becomes the attachment group id for uploads, so two preAdd calls give
                        // the same data group different ids.
                        valueMap.put("dataId", UUID.randomUUID().toString());
                        meetingData.add(valueMap);
                    }
                }
            }
        });
        orgMeeting.put("meetingData", meetingData);
        // setAddr adds meetingPlaceList using the orgId and meetingType already checked above.
        setAddr(orgMeeting);

        // The response is the request bean itself with userGroup, meetingData and meetingPlaceList
        // added.
        return new JsonObject(orgMeeting);
    }



    /**
     * Puts meetingPlaceList on the meeting: first the distinct places already used by this org's
     * meetings, in first-use order, then the configured addresses for its meeting type. It reads
     * orgId and meetingType from the bean, so both must be set before the call.
     */
    private void setAddr( OrgMeeting orgMeeting ){
        //配置的常用会议地址
        ValueMap configItemValue = ConfigUtils.getConfigItemValue("ZZSHshyk001001");
        ValueMapList valueMaps = new ValueMapList(16);
        Set<String> addrSet = new HashSet<>(16);

        // Lists every meeting of the org with no Page, sorted by org and then by start time
        // ascending, so the earliest use of each place comes first.
        orgMeetingService.listOrgMeeting(ParamMap.create("orgId", orgMeeting.getOrgId())
                .set("orgIdSort", "ASC")
                .set("meetingStartTimeSort", "ASC")
                .toMapBean(ValueMap::new), null)
        .forEach(valueMap ->{
            String addr = valueMap.getValueAsString("meetingPlace");
            // The HashSet drops repeats and empty places are skipped; history places A, B, A and
            // empty give [A, B].
            if(StringUtils.isNotEmpty(addr) && !addrSet.contains(addr)){
                addrSet.add(addr);
                valueMaps.add(ParamMap.create("addr", addr).toMapBean(ValueMap::new));
            }
        });

        //把配置的常用地址放在最后面
        configItemValue.getValueAsValueMapList("group").forEach(valueMap -> {

            // The configured groupName is used as the address text. These entries are appended
            // after the history list without a check against addrSet, so an address found in both
            // lists appears twice.
            List meetingTypeList = valueMap.getValueAsList("meetingTypes");
            meetingTypeList.forEach(object -> {

                // Each config value is parsed from its string form, so it must be numeric text or
                // a number.
                if(Integer.parseInt(object.toString()) == orgMeeting.getMeetingType()){

                    valueMaps.add(ParamMap.create("addr", valueMap.getValueAsString("groupName")).toMapBean(ValueMap::new));
                }
            });
        });

        // Replaces any meetingPlaceList the bean already had.
        orgMeeting.put("meetingPlaceList", valueMaps);
    }

    /**
     * Returns the full meeting tree for one id. It loads the row, the party day for ZHUTIDANGRI,
     * user groups with their users, issues with their issue users, meeting data, filled message
     * templates and address suggestions. Reflection calls make it declare Exception, which callers
     * inside lambdas must wrap.
     */
    @GetMapping("/get")
    @ApiOperation(value = "获取会议详情", notes = "会将会议详细信息给补充完整")
    @ApiImplicitParams({
            @ApiImplicitParam(name="orgMeetingId",value = "三会一课ID(修改时必填)",paramType = "query"),
    })
    @ApiJsonResponse({
            @ApiField(name="orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingType",value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）",paramType = "query",dataType = "int"),
            @ApiField(name="meetingName",value = "名称",paramType = "query",dataType = "String"),
            @ApiField(name="meetingSubject",value = "主题",paramType = "query",dataType = "String"),
            @ApiField(name="meetingPlace",value = "地点",paramType = "query",dataType = "String"),
            @ApiField(name="meetingPlaceList[].addr",value = "常用地址",paramType = "query",dataType = "String"),
            @ApiField(name="meetingStartTime",value = "开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name="meetingEndTime",value = "结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name="meetingContent",value = "内容",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.partyDayId",value = "主题党日ID",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.developType",value = "开展类型（01集中学习，02过组织生活，03民主评议，04志愿服务等特色，05其他）",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.gatherTime",value = "集合时间",paramType = "query",dataType = "Date"),
            @ApiField(name="partyDay.gatherPlace",value = "集合地点",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].userGroupId",value = "参与人员分组ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupName",value = "分组名称",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupCode",value = "分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].dataSource",value = "数据来源（1党组织全树，2行政全树，3本组织树，4手动输入）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].groupOrderNum",value = "分组排序",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isSign",value = "是否参与签到(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isNotice",value = "是否全部发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].meetingUserId",value = "参与人员ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].isNotice",value = "是否发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].signState",value = "签到/缺席状态（1签到 2缺席）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].signTime",value = "签到时间",paramType = "query",dataType = "Date"),
            @ApiField(name="userGroup[].meetingUser[].absenceReason",value = "缺席原因",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].absenceDesc",value = "缺席说明",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].userGroupId",value = "参与人员分组ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueId",value = "会议议题ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueName",value = "议题名称",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueType",value = "议题类型(1默认 2自定义)",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].issueContent",value = "议题内容",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueResolution",value = "议题决议",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].issueUserId",value = "议题参会人员ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].issueUser[].issueId",value = "会议议题ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].meetingDataId",value = "会议资料ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataGroupCode",value = "资料分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataGroupOrderNum",value = "资料分组排序",paramType = "query",dataType = "int"),
            @ApiField(name="meetingData[].dataId",value = "附件组ID(通过接口查询附件列表 swagger中搜listFilesByGroupId) 上传附件时的groupId为此id",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="sendMessage[].sendType",value = "发送方式（1系统通知，2短信通知，3邮件通知）",paramType = "query",dataType = "int"),
            @ApiField(name="sendMessage[].sendValue",value = "发送内容（如果未发送过则为模板填充，已发送过则为上次发送记录）",paramType = "query",dataType = "String"),

    })
    public JsonObject getOrgMeeting(String orgMeetingId ) throws Exception{

        // An empty id returns FAIL with null data, so callers that read getData must handle null.
        if(StringUtils.isEmpty(orgMeetingId)){

            return new JsonObject(null,JsonObject.FAIL.getCode(),"参数异常");
        }

        // Reads the row straight from the ORG_MEETING table through DefaultService and converts it
        // to OrgMeeting.
        OrgMeeting orgMeeting = defaultService.get("ORG_MEETING", orgMeetingId).convert(OrgMeeting::new);

        ValueMap orgMeetingQuery = ParamMap.create("orgMeetingId", orgMeetingId).toMapBean(ValueMap::new);

        // Takes the first party-day row for the meeting, so a ZHUTIDANGRI meeting is expected to
        // have a party-day record.
        if(orgMeeting.getMeetingType() == MeetingTypeEnum.ZHUTIDANGRI.getValue()){

            orgMeeting.put("partyDay", partyDayService.listOrgPartyDay(orgMeetingQuery, null).get(0));
        }


        // The one query map gains sort keys step by step. The user-group query carries
        // groupOrderNumSort, the issue query also carries orderNumSort, and the data query carries
        // all three, so moving these lines changes what each query receives.
        orgMeetingQuery.put("groupOrderNumSort","ASC");
        ValueMapList userGroup = new ValueMapList(16);
        // The list is put on the meeting before it is filled. The forEach below adds to the same
        // object, so the response sees every group.
        orgMeeting.put("userGroup", userGroup);
        defaultService.listForBean(defaultService.getQuery(MeetingUserGroupQuery.class, orgMeetingQuery),MeetingUserGroup::new)
                .forEach(meetUserGroup -> {
                    userGroup.add(meetUserGroup);
                    // Each group triggers its own user query by userGroupId, ordered by orderNum.
                    QuerySupport queryBean = defaultService.getQuery(MeetingUserQuery.class,
                                    ParamMap.create("userGroupId", meetUserGroup.getUserGroupId())
                                            .set("orderNumSort", "ASC")
                                            .toMap());
                    meetUserGroup.put("meetingUser",defaultService.listForBean(queryBean, MeetingUser::new));
                });

        orgMeetingQuery.put("orderNumSort","ASC");
        ValueMapList issue = new ValueMapList(16);
        orgMeeting.put("issue", issue);
        // Issues follow the same pattern as groups: one issue-user query per issue, ordered by
        // orderNum.
        defaultService.listForBean(defaultService.getQuery(MeetingIssueQuery.class, orgMeetingQuery),MeetingIssue::new)
                .forEach(meetingIssue -> {
                    issue.add(meetingIssue);
                    QuerySupport queryBean = defaultService.getQuery(MeetingIssueUserQuery.class,
                            ParamMap.create("issueId", meetingIssue.getIssueId())
                                    .set("orderNumSort", "ASC")
                                    .toMap());
                    meetingIssue.put("issueUser",defaultService.listForBean(queryBean, MeetingIssueUser::new));
                });

        orgMeetingQuery.put("dataGroupOrderNumSort","ASC");
        // Meeting data rows are attached as plain ValueMaps rather than converted beans.
        orgMeeting.put("meetingData", defaultService.list(defaultService.getQuery(MeetingDataQuery.class, orgMeetingQuery)));
        ValueMapList sendMessage = new ValueMapList(16);
        orgMeeting.put("sendMessage", sendMessage);
        Map<String, String> paramMap = new HashMap<>(16);
        // Template variables come from the meeting name and place, with fixed strings when those
        // are null. Start and end time always get fixed strings, not the meeting's times.
        paramMap.put("meetingName", orgMeeting.getMeetingName() == null ? "1" : orgMeeting.getMeetingName());
        paramMap.put("meetingPlace", orgMeeting.getMeetingPlace() == null ? "3" : orgMeeting.getMeetingPlace());
        paramMap.put("meetingStartTime", "111");
        paramMap.put("meetingEndTime", "222");
        //获取推送发送方式和内容
        Class<MsgTemplateCodeEnum> clz = MsgTemplateCodeEnum.class;
        // Goes through every MsgTemplateCodeEnum constant by reflection, calling getType and
        // getCode by name. Renaming either method makes getMethod throw NoSuchMethodException at
        // request time.
        Object[] objects = clz.getEnumConstants();
        Method type = clz.getMethod("getType");
        Method code = clz.getMethod("getCode");
        for (Object object : objects) {
            String tempCode = code.invoke(object).toString();
            // One template lookup is made per enum constant. sendMessage ends up with one entry
            // per constant in declaration order, each holding the send type and the filled
            // template text.
            FullMessageObject messageObjectByCode = messageService.getMessageObjectByCode(tempCode);
            String sendValue = messageObjectByCode.getMessageObject().getMsgTemplate();
            // Uses the message module's StringUtils.replace, not the imported commons-lang3 class,
            // which is why it is fully qualified.
            sendValue = com.belvefen.kduck.module.message.util.StringUtils.replace(sendValue, paramMap);
            sendMessage.add(ParamMap.create("sendType",type.invoke(object))
                    .set("sendValue", sendValue)
                    .toMapBean(ValueMap::new));
        }

        // setAddr runs last and adds meetingPlaceList using this meeting's org and type.
        setAddr(orgMeeting);

        return new JsonObject(orgMeeting);
    }

    /**
     * Checks the required fields and hands the bean to the service to create or update the
     * meeting. Every failure, including the check here, becomes a FAIL response carrying the
     * exception message; success returns the same bean.
     */
    @PutMapping("saveOrUpdate")
    @ApiOperation("新增修改三会一课")
    @ApiJsonRequest({
            @ApiField(name="orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingType",value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）",paramType = "query",required = true),
            @ApiField(name="orgId",value = "机构ID",paramType = "query",dataType = "String",required = true),
            @ApiField(name="meetingName",value = "名称",paramType = "query",dataType = "String",required = true),
            @ApiField(name="meetingSubject",value = "主题",paramType = "query",dataType = "String"),
            @ApiField(name="meetingPlace",value = "地点",paramType = "query",dataType = "String"),
            @ApiField(name="meetingStartTime",value = "开始时间",paramType = "query",dataType = "Date",required = true),
            @ApiField(name="meetingEndTime",value = "结束时间",paramType = "query",dataType = "Date",required = true),
            @ApiField(name="meetingContent",value = "内容",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.partyDayId",value = "主题党日ID",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.developType",value = "开展类型（01集中学习，02过组织生活，03民主评议，04志愿服务等特色，05其他）",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.gatherTime",value = "集合时间",paramType = "query",dataType = "Date"),
            @ApiField(name="partyDay.gatherPlace",value = "集合地点",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].userGroupId",value = "参与人员分组ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupName",value = "分组名称",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupCode",value = "分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].dataSource",value = "数据来源（1党组织全树，2行政全树，3本组织树，4手动输入）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].groupOrderNum",value = "分组排序",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isSign",value = "是否参与签到(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isNotice",value = "是否全部发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].meetingUserId",value = "参与人员ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].isNotice",value = "是否发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].signState",value = "签到/缺席状态（1签到 2缺席）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].signTime",value = "签到时间",paramType = "query",dataType = "Date"),
            @ApiField(name="userGroup[].meetingUser[].absenceReason",value = "缺席原因",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].absenceDesc",value = "缺席说明",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].userGroupId",value = "参与人员分组ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueId",value = "会议议题ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueName",value = "议题名称",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueType",value = "议题类型(1默认 2自定义)",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].issueContent",value = "议题内容",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueResolution",value = "议题决议",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].issueUserId",value = "议题参会人员ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].issueUser[].issueId",value = "会议议题ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].meetingDataId",value = "会议资料ID",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataGroupCode",value = "资料分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].dataGroupOrderNum",value = "资料分组排序",paramType = "query",dataType = "int"),
            @ApiField(name="meetingData[].dataId",value = "资料ID(不为空时 通过接口查询附件列表 swagger中搜listFilesByGroupId)",paramType = "query",dataType = "String"),
            @ApiField(name="meetingData[].orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
    })
    public JsonObject updateOrgMeeting(@RequestBody OrgMeeting valueMap){

        try{
            // Only type, org and both times are checked here; meetingName is not checked, although
            // the annotation marks it required.
            if(valueMap.getMeetingType() ==  null || StringUtils.isEmpty(valueMap.getOrgId()) || valueMap.getMeetingStartTime() == null || valueMap.getMeetingEndTime() == null){

                // Thrown into this method's own catch, so it returns as a FAIL with the text
                // "参数异常".
                throw new RuntimeException("参数异常");
            }

            orgMeetingService.updateOrgMeeting(valueMap);

            return new JsonObject(valueMap, JsonObject.SUCCESS.getCode(), null);
        }catch (Exception e){
            // Errors are printed to standard error and then reported to the client; nothing is
            // rethrown.
            e.printStackTrace();
            return new JsonObject(null, JsonObject.FAIL.getCode(), e.getMessage());
        }
    }


    /**
     * Delegates to the service with the whole body, which per the notes carries the meeting fields
     * plus sendMessage. Unlike save, exceptions are not caught here, and success echoes the body.
     */
    @PutMapping("sendMessage")
    @ApiOperation(value = "发送通知 ", notes = "注意需要在修改三会一课的参数基础上追加此参数，三会一课的参数不再说明 \n" +
            " userGroup[].isNotice（是否全部发送通知） 优先级高，如果为是则发送此分组下所有人员、如果不为是 则只发送 userGroup[].meetingUser[].isNotice 为是的数据")
    @ApiJsonRequest({
            @ApiField(name="sendMessage[].sendType",value = "发送方式（1系统通知，2短信通知，3邮件通知）",paramType = "query",dataType = "int"),
            @ApiField(name="sendMessage[].sendValue",value = "发送内容",paramType = "query",dataType = "String"),

    })
    public JsonObject sendMessage(@RequestBody ValueMap valueMap){

        orgMeetingService.sendMessage(valueMap);

        return new JsonObject(valueMap, JsonObject.SUCCESS.getCode(), null);
    }

    /**
     * Returns the request body unchanged under the SUCCESS code; no history lookup is made here.
     */
    @GetMapping("sendHistory")
    @ApiOperation(value = "发送历史【参数暂定】")
    @ApiJsonRequest({
            @ApiField(name="orgMeetingId",value = "三会一课ID",paramType = "query",dataType = "String"),
    })
    @ApiJsonResponse(isArray = true,value = {
            @ApiField(name="sendType",value = "发送方式（1系统通知，2短信通知，3邮件通知）",paramType = "query",dataType = "String"),
            @ApiField(name="sendTime",value = "发送时间",paramType = "query",dataType = "String"),
            @ApiField(name="sendValue",value = "发送内容",paramType = "query",dataType = "String"),
            @ApiField(name="receiverName",value = "接收人姓名汇总",paramType = "query",dataType = "String"),

    })
    public JsonObject sendHistory(@RequestBody ValueMap valueMap){

        return new JsonObject(valueMap, JsonObject.SUCCESS.getCode(), null);
    }

    /**
     * Loads the stored meeting through getOrgMeeting and checks that every chosen user in each
     * non-INPUT group still exists in its source. Any missing names make the response FAIL, but
     * the meeting data is kept so the client can still prefill the form.
     */
    @PutMapping(value = "quickAddMeeting")
    @ApiOperation(value = "快速新增会议检测(返回json格式参考【预新增、修改】接口)", notes = "只做快速新增会议的人员检测，若检测通过则返回会议的详细信息，需要自行填充到新增页面上（不可携带id信息）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgMeetingId", value = "三会一课ID",paramType = "query",dataType = "String",required = false),
    })
    public JsonObject send(String orgMeetingId) throws Exception{

        JsonObject orgMeeting = getOrgMeeting(orgMeetingId);

        StringBuffer errMsg = new StringBuffer();

        // getOrgMeeting puts a ValueMap in data, so the cast matches that method's result.
        ValueMapList userGroup = ((ValueMap)orgMeeting.getData()).getValueAsValueMapList("userGroup");
        if(userGroup != null){

            for (int groupOrder = 0;groupOrder < userGroup.size();groupOrder++) {

                ValueMap meetingGroup = userGroup.get(groupOrder);

                //dataSource 当分组的数据来源选择手动输入时，不用检测
                if(meetingGroup.getValueAsInteger("dataSource") != DataSourceEnum.INPUT.getValue()){

                    Map<String, String> userNameMap = new HashMap<>();
                    // The map is keyed by userId, so a user listed twice in one group is counted
                    // once, with the last name seen.
                    meetingGroup.getValueAsValueMapList("meetingUser").convertList(MeetingUser::new).forEach(meetingUser -> {

                        userNameMap.put(meetingUser.getUserId(), meetingUser.getUserName());
                    });

                    // A group with no users needs no check and adds no message.
                    if(userNameMap.size() > 0){

                        // HRALL groups are checked against userService; every other non-INPUT
                        // source is checked against HR org users.
                        if(meetingGroup.getValueAsInteger("dataSource") != DataSourceEnum.HRALL.getValue()){

                            ValueMapList valueMaps = hrOrgUserService.listHrOrgUser(ParamMap.create("userIds", userNameMap.keySet().toArray(new String[0])).toMapBean(ValueMap::new), null);

                            // Only the counts are compared. If the lookup returns as many rows as
                            // there are distinct ids, the group passes without further checks.
                            if(valueMaps.size() != userNameMap.size()){

                                valueMaps.convertList(HrOrgUser::new).forEach(hrOrgUser -> {

                                    // Removing every id that was found leaves only the missing
                                    // users in userNameMap.
                                    userNameMap.remove(hrOrgUser.getOrgUserId());
                                });
                                StringBuffer cerr = new StringBuffer();
                                // Missing names are joined with "、"; with u2 "Wang" and u3 "Zhao"
                                // missing, cerr becomes "Wang、Zhao".
                                userNameMap.forEach((key, value) -> cerr.append((cerr.length() == 0 ? "" : "、") + value));

                                // Each failing group adds "groupName:names", and groups are
                                // separated by CRLF, for example "G1:Wang" then a new line with
                                // "G2:Zhao".
                                errMsg.append((errMsg.length() == 0 ? "" : "\r\n") + meetingGroup.getValueAsString("groupName") + ":" + cerr);
                            }
                        }else {
                            // The same count check, keyed by User.getUserId, for groups whose
                            // source is HRALL.
                            ValueMapList valueMaps = userService.listUser(ParamMap.create("userIds", userNameMap.keySet().toArray(new String[0])).toMapBean(ValueMap::new), null);

                            if(valueMaps.size() != userNameMap.size()){

                                valueMaps.convertList(User::new).forEach(hrOrgUser -> {

                                    userNameMap.remove(hrOrgUser.getUserId());
                                });
                                StringBuffer cerr = new StringBuffer();
                                userNameMap.forEach((key, value) -> cerr.append((cerr.length() == 0 ? "" : "、") + value));

                                errMsg.append((errMsg.length() == 0 ? "" : "\r\n") + meetingGroup.getValueAsString("groupName") + ":" + cerr);
                            }
                        }
                    }
                }
            }
        }

        // An empty errMsg keeps the original code and message from getOrgMeeting.
        if(errMsg.length() > 0){

            orgMeeting.setCode(JsonObject.FAIL.getCode());
            orgMeeting.setMessage(errMsg.toString());
        }

        return orgMeeting;
    }


    /**
     * Writes a ledger spreadsheet of every meeting matched by the request filters, without paging.
     * Columns come from the type's export config, and yearly and monthly counts are passed to
     * MeetingExportUtil.
     */
    @GetMapping(value = "exportExcle", produces = "application/octet-stream")
    @ApiOperation(value = "导出台账（参数参考列表查询 无分页信息）")
    @ApiImplicitParams({
            @ApiImplicitParam(name="orgMeetingIds",value = "三会一课ID",paramType = "query",dataType = "String",allowMultiple = true),
            @ApiImplicitParam(name="orgId",value = "机构ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "meetingNameOrSubject", value = "名称或主题", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingPlace", value = "地点", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingYear", value = "年份", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "meetingContent", value = "内容", paramType = "query",dataType = "String"),
    })
    public void exportExcle(@ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception{

        ValueMap parameterMap = RequestUtils.getParameterMap(request);
        // The export config is chosen by the requested meetingType, which may be null when no type
        // is given.
        ValueMap configItemValue = MeetingExportUtil.getConfigValue(parameterMap.getValueAsInteger("meetingType"));

        // With meetingYear set, the name is that year, then "年", then "会议记录"; without it, only
        // "会议记录".
        String fileName = (parameterMap.getValueAsInteger("meetingYear") != null ? (parameterMap.getValueAsInteger("meetingYear") + "年") : "") + "会议记录";
        Map<String, ValueMap> exportFieldMap = new LinkedHashMap<>();
        // LinkedHashMap keeps the config's column order. A repeated property keeps its first
        // position but takes the settings of the last entry.
        configItemValue.getValueAsValueMapList("propertys").forEach(valueMap -> {
            exportFieldMap.put(valueMap.getValueAsString("property"), valueMap);
        });

        // Sort keys are added to the request parameters so rows come out grouped by org and
        // ordered by start time.
        parameterMap.put("orgIdSort", "ASC");
        parameterMap.put("meetingStartTimeSort", "ASC");
        ValueMapList result = orgMeetingService.listOrgMeeting(parameterMap, null);

        // These maps are shared across all rows. yearMap and monthMap collect counts, and
        // organizationMap caches organization lookups.
        Map<Integer, Integer> yearMap = new HashMap<>(16);
        Map<Integer, Map<Integer, Integer>> monthMap = new HashMap<>(12);
        Map<String, Organization> organizationMap = new HashMap<>(16);

        result.forEach(valueMap ->{

            buildExportData(valueMap, yearMap, monthMap,  organizationMap);

        });

        // The export util receives the decorated rows and both count maps together with the
        // response to write to.
        MeetingExportUtil.exportExcel(exportFieldMap, result, fileName, yearMap, monthMap,request, response);
    }

    /**
     * 导出填充的基础数据
     */
    private void buildExportData(ValueMap valueMap, Map<Integer, Integer> yearMap, Map<Integer, Map<Integer, Integer>> monthMap, Map<String, Organization> organizationMap){

        // A local SimpleDateFormat is made on each call because that class cannot be shared safely
        // between threads; all dates use the yyyy-MM-dd pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        OrgMeeting orgMeeting = valueMap.convert(OrgMeeting::new);

        // Each organization is fetched once per export; later rows from the same org reuse the
        // cached value.
        if(!organizationMap.containsKey(orgMeeting.getOrgId())){

            organizationMap.put(orgMeeting.getOrgId(), organizationService.getOrgInfoByCollection(orgMeeting.getOrgId()).convert(Organization::new));
        }
        valueMap.put("orgName",organizationMap.get(orgMeeting.getOrgId()).getOrgName());
        valueMap.put("org",organizationMap.get(orgMeeting.getOrgId()));
        // Parent fields are added only when the org has a non-empty parentId, and the parent is
        // cached the same way.
        String parentId = organizationMap.get(orgMeeting.getOrgId()).getParentId();
        if(StringUtils.isNotEmpty(parentId)){

            if(!organizationMap.containsKey(parentId)){

                organizationMap.put(parentId, organizationService.getOrgInfoByCollection(parentId).convert(Organization::new));
            }
            valueMap.put("parentOrgName",organizationMap.get(parentId).getOrgName());
            valueMap.put("parentOrg",organizationMap.get(parentId));
        }

        // Calendar uses the default time zone, and MONTH is zero-based, so the +1 turns March into
        // 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(orgMeeting.getMeetingStartTime());
        Integer year = calendar.get(Calendar.YEAR);
        Integer month = calendar.get(Calendar.MONTH) + 1;

        // Two meetings starting in March of one year and one in January of the next give yearMap
        // counts 2 and 1, and month maps {3=2} and {1=1}.
        yearMap.put(year, (yearMap.get(year) != null ? yearMap.get(year) : 0) + 1);
        Map<Integer, Integer> mMap = (monthMap.get(year) != null ? monthMap.get(year) : new HashMap<>(12));
        mMap.put(month, (mMap.get(month) != null ? mMap.get(month) : 0) + 1);
        monthMap.put(year, mMap);

        valueMap.put("meetingYear", year);
        valueMap.put("meetingMonth", month);
        valueMap.put("meetingDay", calendar.get(Calendar.DAY_OF_MONTH));
        // The type label comes from MeetingExportUtil; the formatted start and end strings follow.
        valueMap.put("meetingTypeStr", MeetingExportUtil.getMeetingTypeStr(orgMeeting.getMeetingType()));
        valueMap.put("meetingStartTimeStr", sdf.format(orgMeeting.getMeetingStartTime()));
        valueMap.put("meetingEndTimeStr", sdf.format(orgMeeting.getMeetingEndTime()));

        ValueMap orgMeetingQuery = new ValueMap();
        orgMeetingQuery.put("orgMeetingId", orgMeeting.getOrgMeetingId());
        orgMeetingQuery.put("groupOrderNumSort", "ASC");
        // Each group's userNames is stored under groupCode plus "Name", so code jiluren gives
        // jilurenName, as listed in exportWordExplain.
        defaultService.listForBean(defaultService.getQuery(MeetingUserGroupQuery.class, orgMeetingQuery),MeetingUserGroup::new)
                .forEach(meetUserGroup -> {

                    valueMap.put(meetUserGroup.getGroupCode() + "Name", meetUserGroup.getUserNames());
        });

        // The first party-day row is merged straight into the export row, so its fields sit at the
        // top level next to the meeting fields.
        if(orgMeeting.getMeetingType() == MeetingTypeEnum.ZHUTIDANGRI.getValue()){

            OrgPartyDay orgPartyDay = partyDayService.listOrgPartyDay(orgMeetingQuery, null).get(0).convert(OrgPartyDay::new);
            valueMap.putAll(orgPartyDay);

            if(orgPartyDay.getGatherTime() != null){

                valueMap.put("gatherTimeStr",sdf.format(orgPartyDay.getGatherTime()));
            }

            if(StringUtils.isNotEmpty(orgPartyDay.getDevelopType())){

                // Chained replace swaps every code in the string, so "01,03" becomes the labels
                // for 01 and 03 with the comma kept.
                valueMap.put("developTypeStr",orgPartyDay.getDevelopType()
                        .replace("01", "集中学习")
                        .replace("02", "过组织生活")
                        .replace("03", "民主评议")
                        .replace("04", "志愿服务等特色")
                        .replace("05", "其他")
                );
            }
        }
    }

    /**
     * Builds one Word document of meeting minutes from the matched meetings, filling a template.
     * Each row gets the ledger fields from buildExportData plus attendee and sign-in figures, and
     * is then overlaid with the full getOrgMeeting tree.
     */
    @GetMapping(value = "exportWord", produces = "application/octet-stream")
    @ApiOperation(value = "导出会议纪要（参数参考列表查询 无分页信息，如需要导出单条数据传orgMeetingIds）")
    @ApiImplicitParams({
            @ApiImplicitParam(name="orgMeetingIds",value = "三会一课ID",paramType = "query",dataType = "String",allowMultiple = true),
            @ApiImplicitParam(name="orgId",value = "机构ID",paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "meetingNameOrSubject", value = "名称或主题", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingPlace", value = "地点", paramType = "query",dataType = "String"),
            @ApiImplicitParam(name = "meetingYear", value = "年份", paramType = "query",dataType = "int"),
            @ApiImplicitParam(name = "meetingContent", value = "内容", paramType = "query",dataType = "String"),
    })
    public void exportWord(@ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception{

        ValueMap parameterMap = RequestUtils.getParameterMap(request);
        ValueMap configItemValue = MeetingExportUtil.getConfigValue(parameterMap.getValueAsInteger("meetingType"));

        String fileName = (parameterMap.getValueAsInteger("meetingYear") != null ? (parameterMap.getValueAsInteger("meetingYear") + "年") : "") + "会议纪要";
        // The custom template id wins when it is not blank; otherwise the system template id is
        // used.
        String tempFileId = configItemValue.getValueAsString((StringUtils.isBlank(configItemValue.getValueAsString("customTemplateFileId")) ? "systemTemplateFileId" : "customTemplateFileId"));

        parameterMap.put("orgIdSort", "ASC");
        parameterMap.put("meetingStartTimeSort", "ASC");
        ValueMapList result = orgMeetingService.listOrgMeeting(parameterMap, null);

        Map<Integer, Integer> yearMap = new HashMap<>(16);
        Map<Integer, Map<Integer, Integer>> monthMap = new HashMap<>(12);
        Map<String, Organization> organizationMap = new HashMap<>(16);

        result.forEach(valueMap ->{

            buildExportData(valueMap, yearMap, monthMap,  organizationMap);
            ValueMap orgMeeting = null;
            try {
                // getOrgMeeting declares Exception, so inside this lambda it is wrapped in
                // RuntimeException, and any failure aborts the whole export.
                orgMeeting = (ValueMap) getOrgMeeting(valueMap.getValueAsString("orgMeetingId")).getData();

                Map<String, MeetingUser> userMap = new LinkedHashMap<>();
                // Reset to an empty string so the concatenation below never starts from null.
                valueMap.put("userNameAll","");
                orgMeeting.getValueAsValueMapList("userGroup").convertList(MeetingUserGroup::new).forEach(userGroup -> {

                    userGroup.getValueAsValueMapList("meetingUser").convertList(MeetingUser::new).forEach(meetingUser -> {

                        String userNameAll = valueMap.getValueAsString("userNameAll");
                        // A name is appended for every group membership, so a person in two groups
                        // appears twice here, while count below is deduplicated.
                        valueMap.put("userNameAll", userNameAll + (userNameAll.length() > 0 ? "、" : "") + meetingUser.getUserName());
                        // Keys by userId, or by name for entries without an id, so two manual
                        // entries with the same name merge into one person.
                        String key = StringUtils.isEmpty(meetingUser.getUserId()) ? meetingUser.getUserName() :meetingUser.getUserId();
                        // The group's isSign is copied onto the user; userMap then keeps the last
                        // group's copy for anyone in several groups.
                        meetingUser.put("isSign",userGroup.getIsSign());
                        //同一个人参与多个分组 以最后那个分组是否签到为准
                        userMap.put(key, meetingUser);
                    });
                });

                // The counters start at zero and the absence list is placed on the row before the
                // loop fills it by reference.
                valueMap.put("isSignCount", 0);
                valueMap.put("isSignUserNameAll","");
                ValueMapList absence = new ValueMapList(16);
                valueMap.put("absence",absence);
                userMap.forEach((key, meetingUser) -> {

                    // Only users whose effective isSign equals YES are counted. For example, three
                    // such users with signState ABSENT, null and signed give isSignCount 3 and an
                    // absence list of two.
                    if(meetingUser.getValueAsInt("isSign") == IsSignEnum.YES.getValue()){
                        Integer isSignCount = valueMap.getValueAsInteger("isSignCount") + 1;
                        valueMap.put("isSignCount", isSignCount);
                        String isSignUserNameAll = valueMap.getValueAsString("isSignUserNameAll");
                        valueMap.put("isSignUserNameAll", isSignUserNameAll + (isSignUserNameAll.length() == 0 ? "" : "、") + meetingUser.getUserName());

                        if(meetingUser.getSignState() == null || meetingUser.getSignState() == SignStateEnum.ABSENT.getValue()){

                            absence.add(meetingUser);
                        }
                    }
                });

                valueMap.put("absenceSize",absence.size());

                valueMap.put("valueMap",valueMap);
                // count is the number of distinct people in userMap, unlike userNameAll, which
                // repeats names.
                valueMap.put("count",userMap.size());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // The detail tree is copied over the row after the sign-in figures, so its keys, such
            // as partyDay, userGroup and issue, replace any same-named values set earlier.
            valueMap.putAll(orgMeeting);
        });

        // The chosen template id and the fully merged rows go to MeetingExportUtil, which writes
        // the document to the response.
        MeetingExportUtil.exportWord(result,  request, response,  tempFileId,  fileName);
    }

    /**
     * Always returns the shared SUCCESS object with no data. The annotations list the field names
     * available to Word templates, such as ${meetingName}.
     */
    @GetMapping("exportWordExplain")
    @ApiOperation(value = "导出会议纪要 数据结构说明 结构从data下开始 如 会议名称 ${meetingName}")
    @ApiJsonResponse({
            @ApiField(name="meetingType",value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）",paramType = "query",dataType = "int"),
            @ApiField(name="meetingTypeStr",value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）",paramType = "query",dataType = "int"),
            @ApiField(name="meetingName",value = "名称",paramType = "query",dataType = "String"),
            @ApiField(name="meetingSubject",value = "主题",paramType = "query",dataType = "String"),
            @ApiField(name="meetingPlace",value = "地点",paramType = "query",dataType = "String"),
            @ApiField(name="meetingYear",value = "开始时间-年",paramType = "query",dataType = "int"),
            @ApiField(name="meetingMonth",value = "开始时间-月",paramType = "query",dataType = "int"),
            @ApiField(name="meetingDay",value = "开始时间-日",paramType = "query",dataType = "int"),
            @ApiField(name="meetingStartTime",value = "开始时间",paramType = "query",dataType = "Date"),
            @ApiField(name="meetingStartTimeStr",value = "开始时间yyyy-MM-dd",paramType = "query",dataType = "String"),
            @ApiField(name="meetingEndTime",value = "结束时间",paramType = "query",dataType = "Date"),
            @ApiField(name="meetingEndTimeStr",value = "结束时间yyyy-MM-dd",paramType = "query",dataType = "String"),
            @ApiField(name="meetingContent",value = "内容",paramType = "query",dataType = "String"),
            @ApiField(name="orgName",value = "组织名称",paramType = "query",dataType = "String"),
            @ApiField(name="org",value = "组织详细内容Organization对象",paramType = "query",dataType = "String"),
            @ApiField(name="parentOrgName",value = "上级组织名称",paramType = "query",dataType = "String"),
            @ApiField(name="parentOrg",value = "上级组织详细内容Organization对象",paramType = "query",dataType = "String"),
            @ApiField(name="yingcanjiarenyuanName",value = "应参加人员",paramType = "query",dataType = "String"),
            @ApiField(name="zhuchirenName",value = "主持人",paramType = "query",dataType = "String"),
            @ApiField(name="jilurenName",value = "记录人",paramType = "query",dataType = "String"),
            @ApiField(name="liexirenyuanName",value = "列席人员",paramType = "query",dataType = "String"),
            @ApiField(name="shangjizuzhilingdaoName",value = "上级组织领导",paramType = "query",dataType = "String"),
            @ApiField(name="shangjizuzhilingdaowaibuName",value = "上级组织领导（外部）",paramType = "query",dataType = "String"),
            @ApiField(name="jijifenzifazhangduixiangName",value = "入党积极分子/发展对象",paramType = "query",dataType = "String"),
            @ApiField(name="qitecanhuirenyuanName",value = "其他参会人员",paramType = "query",dataType = "String"),
            @ApiField(name="qitecanhuirenyuanwaibuName",value = "其他参会人员（外部）",paramType = "query",dataType = "String"),
            @ApiField(name="zhujiangrenName",value = "主讲人",paramType = "query",dataType = "String"),
            @ApiField(name="zhujiangrenwaibuName",value = "主讲人（外部）",paramType = "query",dataType = "String"),
            @ApiField(name="userNameAll",value = "会议人数姓名汇总（已去重）",paramType = "query",dataType = "String"),
            @ApiField(name="count",value = "会议人数",paramType = "query",dataType = "int"),
            @ApiField(name="isSignUserNameAll",value = "需要签到人员姓名汇总",paramType = "query",dataType = "String"),
            @ApiField(name="isSignCount",value = "需要签到总人数",paramType = "query",dataType = "int"),
            @ApiField(name="absenceSize",value = "缺席人数",paramType = "query",dataType = "int"),
            @ApiField(name="absence[].name",value = "缺席人员姓名",paramType = "query",dataType = "String"),
            @ApiField(name="absence[].absenceReason",value = "缺席原因",paramType = "query",dataType = "String"),
            @ApiField(name="absence[].absenceDesc",value = "缺席说明",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.developType",value = "开展类型（01集中学习，02过组织生活，03民主评议，04志愿服务等特色，05其他）",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.developTypeStr",value = "开展类型（01集中学习，02过组织生活，03民主评议，04志愿服务等特色，05其他）",paramType = "query",dataType = "String"),
            @ApiField(name="partyDay.gatherTime",value = "集合时间",paramType = "query",dataType = "Date"),
            @ApiField(name="partyDay.gatherPlace",value = "集合地点",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupName",value = "分组名称",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].groupCode",value = "分组编码",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].dataSource",value = "数据来源（1党组织全树，2行政全树，3本组织树，4手动输入）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].groupOrderNum",value = "分组排序",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isSign",value = "是否参与签到(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].isNotice",value = "是否全部发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].isNotice",value = "是否发送通知(1是 0否)",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].signState",value = "签到/缺席状态（1签到 2缺席）",paramType = "query",dataType = "int"),
            @ApiField(name="userGroup[].meetingUser[].signTime",value = "签到时间",paramType = "query",dataType = "Date"),
            @ApiField(name="userGroup[].meetingUser[].absenceReason",value = "缺席原因",paramType = "query",dataType = "String"),
            @ApiField(name="userGroup[].meetingUser[].absenceDesc",value = "缺席说明",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueName",value = "议题名称",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueType",value = "议题类型(1默认 2自定义)",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].issueContent",value = "议题内容",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueResolution",value = "议题决议",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].orderNum",value = "排序",paramType = "query",dataType = "int"),
            @ApiField(name="issue[].issueUser[].userId",value = "用户ID",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].name",value = "姓名",paramType = "query",dataType = "String"),
            @ApiField(name="issue[].issueUser[].orderNum",value = "排序",paramType = "query",dataType = "int")
    })
    public JsonObject exportWordExplain(@ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception{
        return JsonObject.SUCCESS;
    }

}
