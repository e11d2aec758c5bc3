/*
 * Entity for one audit record of a leave application, passed whole to the DAO for insert and
 * update and returned by its get and list queries. state is meant to hold one of the STATE_
 * constants, and leaveApplyID ties the audit to its application.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.service;

import java.util.Date;

public class LeaveApplyAudit {

	/**
	 * state is a boxed Integer that may be null, so compare it with these using equals; unboxing a
	 * null state throws NullPointerException.
	 */
	public static final Integer STATE_WAIT = 0;
	public static final Integer STATE_PASS = 1;
	public static final Integer STATE_REJECT = 2;
	
	/**
	 * Role code strings shared as constants with callers; they are independent of the state values
	 * above.
	 */
	public static final String ROLE_CODE_GROUP = "group_leader";
	public static final String ROLE_CODE_JIJIAN = "CLASS_INSPECT";
	public static final String ROLE_CODE_MANAGER = "CLASS_MANAGER";
	public static final String ROLE_CODE_LEADER = "admin_leader";
	
	private String applyAuditID;
	private Integer state;
	private String auditMessage;
	private Date createDate;
	private String createUser;
	private String createUserName;
	
	private String leaveApplyID;
	
	private String expendField1;
	
	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getExpendField1() {
		return expendField1;
	}

	public void setExpendField1(String expendField1) {
		this.expendField1 = expendField1;
	}

	public void setApplyAuditID(String applyAuditID) {
		this.applyAuditID = applyAuditID;
	}
	
	public String getApplyAuditID() {
		return applyAuditID;
	}
	
	public void setState(Integer state) {
		this.state = state;
	}
	
	public Integer getState() {
		return state;
	}
	
	public void setAuditMessage(String auditMessage) {
		this.auditMessage = auditMessage;
	}
	
	public String getAuditMessage() {
		return auditMessage;
	}
	
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	public Date getCreateDate() {
		return createDate;
	}
	
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	
	public String getCreateUser() {
		return createUser;
	}
	
	public void setLeaveApplyID(String leaveApplyID) {
		this.leaveApplyID = leaveApplyID;
	}
	
	public String getLeaveApplyID() {
		return leaveApplyID;
	}
	
	
}
