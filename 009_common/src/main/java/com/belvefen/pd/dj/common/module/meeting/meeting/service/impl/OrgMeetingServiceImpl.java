/*
 * Implements meeting storage on DefaultService: a paged list through OrgMeetingQuery, a list of
 * distinct start years, a transactional save, and a save followed by a notice. The save walks one
 * OrgMeeting map and its nested lists in a fixed order: party day, user groups with their users,
 * issues with their issue users, then meeting data. Each row is added when its id is blank and
 * updated otherwise. Children get their parent's id copied from the parent map after the parent is
 * written, so parents must be saved first. sendMessage reuses that save, then reads the saved
 * group and user maps to pick the receivers of the notice.
 */
package com.belvefen.pd.dj.common.module.meeting.meeting.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.message.sender.MessageSenderFactoryBean;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.pd.dj.common.module.meeting.constant.IsNoticeEnum;
import com.belvefen.pd.dj.common.module.meeting.constant.MeetingTypeEnum;
import com.belvefen.pd.dj.common.module.meeting.meeting.query.OrgMeetingQuery;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeeting;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeetingService;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.query.MeetingIssueQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissue.service.MeetingIssue;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.query.MeetingIssueUserQuery;
import com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service.MeetingIssueUser;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.query.MeetingUserQuery;
import com.belvefen.pd.dj.common.module.meeting.meetinguser.service.MeetingUser;
import com.belvefen.pd.dj.common.module.meeting.meetingusergroup.service.MeetingUserGroup;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrgMeetingServiceImpl extends DefaultService implements OrgMeetingService {

	/**
	 * Receives the message code, receiver ids and parameters assembled in sendMessage.
	 */
	@Autowired
	private MessageSenderFactoryBean messageSenderFactoryBean;

	@Override
	public ValueMapList listOrgMeeting(ValueMap parameterMap, Page page) {
		// Filtering and columns come entirely from OrgMeetingQuery applied to parameterMap; page
		// controls paging.
		QuerySupport querySupport = super.getQuery(OrgMeetingQuery.class, parameterMap);
		return super.list(querySupport, page);
	}

	@Override
	public ValueMapList listYear(ValueMap valueMap) {
		ValueMapList returnValueMapList = new ValueMapList(16);
		BeanEntityDef orgMeetingEntity = super.getEntityDef(TABLE_CODE);
		SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(TABLE_CODE), valueMap);
		// Only the start time column is selected, since the years are all this method derives.
		selectBuilder.bindFields("", BeanDefUtils.includeField(orgMeetingEntity.getFieldList(), new String[]{OrgMeeting.MEETING_START_TIME}));
		// Rows are limited to the orgId and meetingType values named by these constants and sorted
		// newest first, which fixes the order of the result.
		selectBuilder.where().and("org_id", ConditionBuilder.ConditionType.EQUALS, OrgMeeting.ORG_ID)
				.and("meeting_type", ConditionBuilder.ConditionType.EQUALS, OrgMeeting.MEETING_TYPE)
				.orderBy().desc("MEETING_START_TIME");
		ValueMapList orgUserValues = super.list(selectBuilder.build());
		// A LinkedHashSet keeps the order in which each year is first seen, so with the descending
		// sort the years come out newest first with no repeats; start times in years Y2, Y2, Y1
		// give two entries, Y2 then Y1.
		Set<Integer> yearSet = new LinkedHashSet<>(1);
		if (Objects.nonNull(orgUserValues) && orgUserValues.size() > 0) {
			orgUserValues.convertList(OrgMeeting::new).forEach(v -> {
				// Calendar.getInstance uses the default time zone, so a start time just around a
				// year boundary may count toward either year depending on that zone.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(v.getMeetingStartTime());
				yearSet.add(calendar.get(Calendar.YEAR));
			});
			for(Integer year : yearSet){
				ValueMap valueMap1 = new ValueMap();
				valueMap1.put("year", year);
				returnValueMapList.add(valueMap1);
			}
		}
		return returnValueMapList;
	}

	/**
	 * Runs in one transaction rolled back on any Exception, so a failure in a nested list also
	 * undoes the meeting row written before it.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void updateOrgMeeting(OrgMeeting orgMeeting) {
		Date date = new Date();
		// A blank id marks a new meeting: the creation time and the current user from UserHodler
		// are filled in before the add.
		if(StringUtils.isEmpty(orgMeeting.getOrgMeetingId())){
			orgMeeting.setCreateDate(date);
			orgMeeting.setCreateUserId(UserHodler.getUserId());
			super.add(TABLE_CODE, orgMeeting);

			// Meetings of type ZHUTIDANGRI also carry a partyDay map, saved to ORG_PARTY_DAY with
			// the meeting id and put back on the meeting.
			if(orgMeeting.getMeetingType() == MeetingTypeEnum.ZHUTIDANGRI.getValue()){
				ValueMap partyDay = orgMeeting.getValueAsValueMap("partyDay");
				// The meeting id is read right after the add, so whatever id the add left in the
				// map is what this and every later child row receive.
				partyDay.put("orgMeetingId",orgMeeting.getOrgMeetingId());
				super.add("ORG_PARTY_DAY", partyDay);
				orgMeeting.put("partyDay",partyDay);
			}

		}else{
			super.update(TABLE_CODE, orgMeeting);
			if(orgMeeting.getMeetingType() == MeetingTypeEnum.ZHUTIDANGRI.getValue()){
				ValueMap partyDay = orgMeeting.getValueAsValueMap("partyDay");
				super.update("ORG_PARTY_DAY", partyDay);
			}
		}
		//更新会议分组信息
		ValueMapList userGroupList = orgMeeting.getValueAsValueMapList("userGroup");
		// The returned list is stored back under userGroup, so later reads of userGroup from this
		// meeting see the maps changed below.
		orgMeeting.put("userGroup",userGroupList);
		if(userGroupList != null){
			for(int group = 0; group < userGroupList.size(); group++){
				ValueMap meetingUserGroup = userGroupList.get(group);
				meetingUserGroup.put("orgMeetingId", orgMeeting.getOrgMeetingId());
				// groupOrderNum is the group's position in the submitted list, so reordering the
				// list reorders the groups on save.
				meetingUserGroup.put("groupOrderNum", group);

				ValueMapList meetingUserValueList = meetingUserGroup.getValueAsValueMapList("meetingUser");
				meetingUserGroup.put("meetingUser",meetingUserValueList);
				if(Objects.nonNull(meetingUserValueList) && meetingUserValueList.size() > 0){
					// userNames is cleared and rebuilt from the users in order, joined with 、;
					// users named A and B give A、B.
					meetingUserGroup.remove("userNames");
					for(int index = 0; index < meetingUserValueList.size(); index++){
						ValueMap meetingUserValue = meetingUserValueList.get(index);
						meetingUserValue.put("orderNum", index);
						String userNames = meetingUserGroup.getValueAsString("userNames");
						meetingUserGroup.put("userNames",(StringUtils.isEmpty(userNames)?"":userNames + "、") + meetingUserValue.getValueAsString("userName"));
					}
				}
				//将原本的人员数据获取保存起来判断是否已被删除，已被删除的人员要删除
				Set<String> oldMeetingUserIdSet = new HashSet<>(16);
				// A new group is added; an existing group is updated and first has its stored user
				// ids loaded, so users not resubmitted below can be deleted.
				if(StringUtils.isEmpty(meetingUserGroup.getValueAsString("userGroupId"))){
					super.add("MEETING_USER_GROUP", meetingUserGroup);
				}else{
					super.update("MEETING_USER_GROUP", meetingUserGroup);

					QuerySupport meetingUserQuerySupport = super.getQuery(MeetingUserQuery.class,ParamMap.create("userGroupId",meetingUserGroup.getValueAsString("userGroupId")).toMap());
					List<MeetingUser> meetingUserList = super.listForBean(meetingUserQuerySupport,MeetingUser::new);
					meetingUserList.forEach(v->oldMeetingUserIdSet.add(v.getMeetingUserId()));

				}
				if(meetingUserValueList != null){
					meetingUserValueList.forEach(v->{
						// The group id is read after the group's add or update, so users of a new
						// group are linked to the group just written.
						v.put("userGroupId", meetingUserGroup.getValueAsString("userGroupId"));
						if(StringUtils.isEmpty(v.getValueAsString("meetingUserId"))){
							super.add("MEETING_USER", v);
						}else{
							// Resubmitted users are struck from the old set; any id still left
							// there after the loop belongs to a user dropped from the list.
							oldMeetingUserIdSet.remove(v.getValueAsString("meetingUserId"));
							super.update("MEETING_USER", v);
						}
					});
				}
				//删除多余的会议人员
				if(oldMeetingUserIdSet.size() > 0)
					super.delete("MEETING_USER", oldMeetingUserIdSet.toArray(new String[0]));
			}
		}

		//更新议题信息
		ValueMapList issueList = orgMeeting.getValueAsValueMapList("issue");
		orgMeeting.put("issue",issueList);
		//获取原本议题列表，并获取对用ID，判断哪些议题需要删除
		Set<String> oldIssueIdSet = new HashSet<>(16);
		// Old issue ids are loaded by meeting id and start as candidates for deletion; for a
		// meeting just added the query finds none.
		if(StringUtils.isNotEmpty(orgMeeting.getOrgMeetingId())){
			QuerySupport meetingIssueQuerySupport = super.getQuery(MeetingIssueQuery.class,ParamMap.create("orgMeetingId",orgMeeting.getOrgMeetingId()).toMap());
			List<MeetingIssue> oldMeetingIssueList = super.listForBean(meetingIssueQuerySupport,MeetingIssue::new);
			oldMeetingIssueList.forEach(v->oldIssueIdSet.add(v.getIssueId()));
		}

		if(issueList != null){
			for(int index = 0; index < issueList.size(); index++){
				ValueMap issue = issueList.get(index);
				issue.put("orgMeetingId", orgMeeting.getOrgMeetingId());
				// Issue and issue user orderNum values are their list positions, as with groups
				// and their users.
				issue.put("orderNum", index);
				//将原本的人员数据获取保存起来判断是否已被删除，已被删除的人员要删除
				Set<String> oldIssueUserIdSet = new HashSet<>(16);
				if(StringUtils.isEmpty(issue.getValueAsString("issueId"))){
					super.add("MEETING_ISSUE", issue);
				}else{
					// An existing issue is struck from the old issue set and has its stored issue
					// users loaded, mirroring the group and user handling above.
					oldIssueIdSet.remove(issue.getValueAsString("issueId"));
					super.update("MEETING_ISSUE", issue);

					QuerySupport meetingIssueUserQuerySupport = super.getQuery(MeetingIssueUserQuery.class,ParamMap.create("issueId",issue.getValueAsString("issueId")).toMap());
					List<MeetingIssueUser> oldWorkIssueUserList = super.listForBean(meetingIssueUserQuerySupport,MeetingIssueUser::new);
					oldWorkIssueUserList.forEach(v->oldIssueUserIdSet.add(v.getIssueUserId()));

				}
				ValueMapList issueUserValueList = issue.getValueAsValueMapList("issueUser");
				issue.put("issueUser",issueUserValueList);
				if(issueUserValueList != null){
					for(int num = 0; num < issueUserValueList.size(); num++){
						ValueMap issueUserValue = issueUserValueList.get(num);
						// The issue id is read after the issue is written, so users of a new issue
						// are linked to it.
						issueUserValue.put("issueId", issue.getValueAsString("issueId"));
						issueUserValue.put("orderNum", num);
						if(StringUtils.isEmpty(issueUserValue.getValueAsString("issueUserId"))) {
							super.add("MEETING_ISSUE_USER", issueUserValue);
						}else{
							super.update("MEETING_ISSUE_USER", issueUserValue);
							oldIssueUserIdSet.remove(issueUserValue.getValueAsString("issueUserId"));
						}
					}
				}
				//删除不需要的议题人员
				if(oldIssueUserIdSet.size() > 0)
					super.delete("MEETING_ISSUE_USER", oldIssueUserIdSet.toArray(new String[0]));
			}
		}
		//删除不需要的议题
		if(oldIssueIdSet.size() > 0)
			super.delete("MEETING_ISSUE", oldIssueIdSet.toArray(new String[0]));

		//保存会议要点记录
		ValueMapList meetingDataList = orgMeeting.getValueAsValueMapList("meetingData");
		orgMeeting.put("meetingData",meetingDataList);
		if(meetingDataList != null){
			for(int dataGroupOrderNum = 0; dataGroupOrderNum < meetingDataList.size(); dataGroupOrderNum++) {
				ValueMap meetingDataValueMap = meetingDataList.get(dataGroupOrderNum);
				// Meeting data rows are only added or updated; entries dropped from the list are
				// not deleted by this method.
				meetingDataValueMap.put("orgMeetingId", orgMeeting.getOrgMeetingId());
				meetingDataValueMap.put("dataGroupOrderNum", dataGroupOrderNum);
				if (StringUtils.isEmpty(meetingDataValueMap.getValueAsString("meetingDataId"))) {
					super.add("MEETING_DATA", meetingDataValueMap);
				}else{
					super.update("MEETING_DATA", meetingDataValueMap);
				}
			}
		}
	}

	@Override
	public void sendMessage(ValueMap orgMeetingValueMap) {
		// The map is converted and saved first, so the receiver search below reads the user group
		// lists as updateOrgMeeting left them.
		OrgMeeting orgMeeting = orgMeetingValueMap.convert(OrgMeeting::new);
		this.updateOrgMeeting(orgMeeting);

		ValueMapList sendMessage = orgMeetingValueMap.getValueAsValueMapList("sendMessage");
		//通知
		if(sendMessage.size() > 0){
			String code = "ZZSHshyk006_1";
			Set<String> receiverIds = new LinkedHashSet<>(16);
			Map<String, String> paramMap = new HashMap<>(16);
			// sendGroup carries the meeting id, which is only present after the save for a new
			// meeting.
			paramMap.put("sendGroup", orgMeeting.getOrgMeetingId());
			paramMap.put("meetingName", orgMeeting.getMeetingName() == null?"1":orgMeeting.getMeetingName());
			paramMap.put("meetingPlace", orgMeeting.getMeetingPlace() == null?"3":orgMeeting.getMeetingPlace());
			paramMap.put("meetingStartTime", "111");
			paramMap.put("meetingEndTime", "222");
			ValueMapList userGroup = orgMeeting.getValueAsValueMapList("userGroup");
			List<MeetingUserGroup> meetingUserGroupList = userGroup.convertList(MeetingUserGroup::new);
			meetingUserGroupList.forEach(v->{
				ValueMapList meetingUserValueMapList = v.getValueAsValueMapList("meetingUser");
				List<MeetingUser> meetingUserList = meetingUserValueMapList.convertList(MeetingUser::new);
				meetingUserList.forEach(meetingUser->{
					// A user is a receiver when either the group or the user has isNotice equal to
					// YES and the user id is non-empty; the LinkedHashSet drops repeats, so a user
					// in two notifying groups is listed once.
					if((v.getValueAsInt("isNotice") == IsNoticeEnum.YES.getValue() || meetingUser.getValueAsInt("isNotice") == IsNoticeEnum.YES.getValue()) && StringUtils.isNotEmpty(meetingUser.getUserId())){
						receiverIds.add(meetingUser.getUserId());
					}
				});
			});
			messageSenderFactoryBean.sendMessage(code,receiverIds.toArray(new String[0]),paramMap,true);
		}
	}
}
