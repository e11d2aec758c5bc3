/*
 * Typed wrapper over a ValueMap for one attendee of a meeting issue, linked to the issue through
 * issueId. Accessors read and write the superclass under the key constants. MeetingIssueUserQuery
 * also uses these constants as filter keys for every field except the user name.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingissueuser.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class MeetingIssueUser extends ValueMap{

	public static final String ISSUE_USER_ID = "issueUserId";//参会人员ID 主键
	public static final String USER_ID = "userId";//成员ID
	public static final String USER_NAME = "userName";//参会人员姓名
	public static final String ORDER_NUM = "orderNum";//排序号
	public static final String ISSUE_ID = "issueId";//议题ID
	
	public MeetingIssueUser() {
		
	}
	
	/**
	 * A null source leaves the attendee empty; otherwise putAll copies every entry.
	 */
	public MeetingIssueUser(ValueMap valueMap) {
		if(valueMap != null) {
			super.putAll(valueMap);
		}
	}

	public MeetingIssueUser(Map params) {
		super(params);
	}
	
	public void setIssueUserId(String issueUserId) {
		super.setValue(ISSUE_USER_ID, issueUserId);
	}

	public String getIssueUserId() {
		return super.getValueAsString(ISSUE_USER_ID);
	}
	
	public void setUserId(String userId) {
		super.setValue(USER_ID, userId);
	}

	public String getUserId() {
		return super.getValueAsString(USER_ID);
	}
	
	public void setUserName(String userName) {
		super.setValue(USER_NAME, userName);
	}

	public String getUserName() {
		return super.getValueAsString(USER_NAME);
	}
	
	/**
	 * The order number is an Integer, read back via getValueAsInteger.
	 */
	public void setOrderNum(Integer orderNum) {
		super.setValue(ORDER_NUM, orderNum);
	}

	public Integer getOrderNum() {
		return super.getValueAsInteger(ORDER_NUM);
	}
	
	public void setIssueId(String issueId) {
		super.setValue(ISSUE_ID, issueId);
	}

	public String getIssueId() {
		return super.getValueAsString(ISSUE_ID);
	}

}
