/*
 * Filter object for listing leave application audit records, which the DAO's list statement
 * receives under the parameter name query. Each field is one search criterion held in a plain
 * setter and getter pair, with no validation. How each criterion is applied, and how a null one is
 * treated, is decided by the mapped statement.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class LeaveApplyAuditQuery<T> extends Query<T> {

	private String searchApplyAuditID;
	/**
	 * Boxed like LeaveApplyAudit.state, so null can leave it unset; a set value should be one of
	 * the LeaveApplyAudit STATE_ constants.
	 */
	private Integer searchState;
	private String searchAuditMessage;
	/**
	 * Start and end of a creation date range, stored separately; nothing here checks that the
	 * start precedes the end.
	 */
	private Date searchCreateDateStart;
	private Date searchCreateDateEnd;
	private String searchCreateUser;
	
	private String searchLeaveApplyID;
	
	/**
	 * LeaveApplyAudit has no matching field, so the column this filters on is chosen by the mapped
	 * statement.
	 */
	private String searchBusinessID;
	private String searchExpendField1;
	
	private Integer searchHasCheck;
	
	private String searchNotCode;
	
	public String getSearchNotCode() {
		return searchNotCode;
	}

	public void setSearchNotCode(String searchNotCode) {
		this.searchNotCode = searchNotCode;
	}

	public Integer getSearchHasCheck() {
		return searchHasCheck;
	}

	public void setSearchHasCheck(Integer searchHasCheck) {
		this.searchHasCheck = searchHasCheck;
	}

	public String getSearchExpendField1() {
		return searchExpendField1;
	}

	public void setSearchExpendField1(String searchExpendField1) {
		this.searchExpendField1 = searchExpendField1;
	}

	public String getSearchBusinessID() {
		return searchBusinessID;
	}

	public void setSearchBusinessID(String searchBusinessID) {
		this.searchBusinessID = searchBusinessID;
	}

	public void setSearchApplyAuditID(String searchApplyAuditID) {
		this.searchApplyAuditID = searchApplyAuditID;
	}
	
	public String getSearchApplyAuditID() {
		return searchApplyAuditID;
	}
	
	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}
	
	public Integer getSearchState() {
		return searchState;
	}
	
	public void setSearchAuditMessage(String searchAuditMessage) {
		this.searchAuditMessage = searchAuditMessage;
	}
	
	public String getSearchAuditMessage() {
		return searchAuditMessage;
	}
	
	public void setSearchCreateDateStart(Date searchCreateDateStart) {
		this.searchCreateDateStart = searchCreateDateStart;
	}
	
	public Date getSearchCreateDateStart() {
		return searchCreateDateStart;
	}
	
	public void setSearchCreateDateEnd(Date searchCreateDateEnd) {
		this.searchCreateDateEnd = searchCreateDateEnd;
	}
	
	public Date getSearchCreateDateEnd() {
		return searchCreateDateEnd;
	}
	
	public void setSearchCreateUser(String searchCreateUser) {
		this.searchCreateUser = searchCreateUser;
	}
	
	public String getSearchCreateUser() {
		return searchCreateUser;
	}
	
	public void setSearchLeaveApplyID(String searchLeaveApplyID) {
		this.searchLeaveApplyID = searchLeaveApplyID;
	}
	
	public String getSearchLeaveApplyID() {
		return searchLeaveApplyID;
	}
	
	
	
}
