/*
 * Typed wrapper over a ValueMap for one meeting issue record. Getters and setters read and write
 * the superclass under the key constants. MeetingIssueQuery uses those same constants as the
 * parameter keys for its equality filters, so renaming a constant changes both the stored field
 * and the filter it feeds.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissue.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class MeetingIssue extends ValueMap{

	public static final String ISSUE_ID = "issueId";//议题ID 主键
	public static final String ISSUE_NAME = "issueName";//议题名称
	public static final String ISSUE_TYPE = "issueType";//议题类型
	public static final String ISSUE_CONTENT = "issueContent";//内容详情
	public static final String ISSUE_RESOLUTION = "issueResolution";//议事决定
	public static final String ORDER_NUM = "orderNum";//排序号
	public static final String ORG_MEETING_ID = "orgMeetingId";//分会议ID
	/**
	 * USER_NAMES is not among the keys MeetingIssueQuery filters or sorts on; it only travels as a
	 * value in the map.
	 */
	public static final String USER_NAMES = "userNames";
	public MeetingIssue() {
		
	}
	
	/**
	 * A null source yields an empty record; otherwise putAll copies all entries.
	 */
	public MeetingIssue(ValueMap valueMap) {
		if(valueMap != null) {
			super.putAll(valueMap);
		}
	}

	public MeetingIssue(Map params) {
		super(params);
	}
	
	public void setIssueId(String issueId) {
		super.setValue(ISSUE_ID, issueId);
	}

	public String getIssueId() {
		return super.getValueAsString(ISSUE_ID);
	}
	
	public void setIssueName(String issueName) {
		super.setValue(ISSUE_NAME, issueName);
	}

	public String getIssueName() {
		return super.getValueAsString(ISSUE_NAME);
	}
	
	/**
	 * The issue type is stored as an Integer and read back through getValueAsInteger, as the order
	 * number is.
	 */
	public void setIssueType(Integer issueType) {
		super.setValue(ISSUE_TYPE, issueType);
	}

	public Integer getIssueType() {
		return super.getValueAsInteger(ISSUE_TYPE);
	}
	
	public void setIssueContent(String issueContent) {
		super.setValue(ISSUE_CONTENT, issueContent);
	}

	public String getIssueContent() {
		return super.getValueAsString(ISSUE_CONTENT);
	}
	
	public void setIssueResolution(String issueResolution) {
		super.setValue(ISSUE_RESOLUTION, issueResolution);
	}

	public String getIssueResolution() {
		return super.getValueAsString(ISSUE_RESOLUTION);
	}
	
	public void setOrderNum(Integer orderNum) {
		super.setValue(ORDER_NUM, orderNum);
	}

	public Integer getOrderNum() {
		return super.getValueAsInteger(ORDER_NUM);
	}
	
	public void setOrgMeetingId(String orgMeetingId) {
		super.setValue(ORG_MEETING_ID, orgMeetingId);
	}

	public String getOrgMeetingId() {
		return super.getValueAsString(ORG_MEETING_ID);
	}

	public void setUserNames(String userNames) {
		super.setValue(USER_NAMES, userNames);
	}

	public String getUserNames() {
		return super.getValueAsString(USER_NAMES);
	}

}
