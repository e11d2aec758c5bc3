/*
 * Typed view of a single meeting row held in a ValueMap. Each property is stored under a string
 * key, and each setter and getter pair writes and reads that key through the map's typed
 * accessors. The key constants name the same entries for code that builds queries or reads the map
 * directly. Other entries, such as the nested userGroup, issue, meetingData and partyDay lists
 * used when saving, travel in the same map and have no accessor here.
 */
package com.belvefen.pd.dj.common.module.meeting.meeting.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class OrgMeeting extends ValueMap{

	/**
	* 主键ID
	*/
	public static final String ORG_MEETING_ID = "orgMeetingId";
	
	/**
	* 会议类型
	*/
	public static final String MEETING_TYPE = "meetingType";
	
	/**
	* 会议名称
	*/
	public static final String MEETING_NAME = "meetingName";
	
	/**
	* 会议主题
	*/
	public static final String MEETING_SUBJECT = "meetingSubject";
	
	/**
	* 会议地点
	*/
	public static final String MEETING_PLACE = "meetingPlace";
	
	/**
	* 会议开始时间
	*/
	public static final String MEETING_START_TIME = "meetingStartTime";
	
	/**
	* 会议结束时间
	*/
	public static final String MEETING_END_TIME = "meetingEndTime";
	
	/**
	* 会议主要内容
	*/
	public static final String MEETING_CONTENT = "meetingContent";
	
	/**
	* 组织ID
	*/
	public static final String ORG_ID = "orgId";
	
	/**
	* 创建用户ID
	*/
	public static final String CREATE_USER_ID = "createUserId";
	
	/**
	* 创建时间
	*/
	public static final String CREATE_DATE = "createDate";
	

	public OrgMeeting() {
	}

	/**
	 * Copies every entry of the given map into this one; a null argument leaves an empty meeting
	 * instead of failing.
	 */
	public OrgMeeting(ValueMap valueMap) {
		if (valueMap != null) {
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Hands the raw map straight to the ValueMap constructor rather than copying with putAll, so
	 * no null check is made here.
	 */
	public OrgMeeting(Map rawMap) {
        super(rawMap);
    }

	public void setOrgMeetingId(String orgMeetingId) {
		super.setValue("orgMeetingId", orgMeetingId);
    }

	/**
	 * Getters and setters use literal keys that repeat the constants above; changing a constant's
	 * text without changing these splits one property across two keys.
	 */
	public String getOrgMeetingId() {
		return super.getValueAsString("orgMeetingId");		
    }
	
	public void setMeetingType(Integer meetingType) {
		super.setValue("meetingType", meetingType);
    }

	public Integer getMeetingType() {
		return super.getValueAsInteger("meetingType");		
    }
	
	public void setMeetingName(String meetingName) {
		super.setValue("meetingName", meetingName);
    }

	public String getMeetingName() {
		return super.getValueAsString("meetingName");		
    }
	
	public void setMeetingSubject(String meetingSubject) {
		super.setValue("meetingSubject", meetingSubject);
    }

	public String getMeetingSubject() {
		return super.getValueAsString("meetingSubject");		
    }
	
	public void setMeetingPlace(String meetingPlace) {
		super.setValue("meetingPlace", meetingPlace);
    }

	public String getMeetingPlace() {
		return super.getValueAsString("meetingPlace");		
    }
	
	public void setMeetingStartTime(Date meetingStartTime) {
		super.setValue("meetingStartTime", meetingStartTime);
    }

	public Date getMeetingStartTime() {
		return super.getValueAsDate("meetingStartTime");		
    }
	
	public void setMeetingEndTime(Date meetingEndTime) {
		super.setValue("meetingEndTime", meetingEndTime);
    }

	public Date getMeetingEndTime() {
		return super.getValueAsDate("meetingEndTime");		
    }
	
	public void setMeetingContent(String meetingContent) {
		super.setValue("meetingContent", meetingContent);
    }

	public String getMeetingContent() {
		return super.getValueAsString("meetingContent");		
    }
	
	public void setOrgId(String orgId) {
		super.setValue("orgId", orgId);
    }

	public String getOrgId() {
		return super.getValueAsString("orgId");		
    }
	
	public void setCreateUserId(String createUserId) {
		super.setValue("createUserId", createUserId);
    }

	public String getCreateUserId() {
		return super.getValueAsString("createUserId");		
    }
	
	public void setCreateDate(Date createDate) {
		super.setValue("createDate", createDate);
    }

	public Date getCreateDate() {
		return super.getValueAsDate("createDate");		
    }
	
}
