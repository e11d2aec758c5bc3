/*
 * Plain data holder describing one audit action: who ran it, when, the action name and code,
 * free-text descriptions, and the business record or records it applies to. Values go in through
 * the constructors or setters and come back out through getters. Nothing here checks that
 * actionCode is PASS or REJECT.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.service;

import java.util.Date;

public class AuditResult {

	/**
	 * The two action codes a result may carry; they are Strings, so compare actionCode against
	 * them with equals, not ==.
	 */
	public static final String PASS = "pass";
	public static final String REJECT = "reject";
	
	
	private String  executorName;//执行人
	private Date    executeDate;//执行日期
	private String  actionName;//执行动作名称 审核
	private String  executeDesc;//执行情况描述
	
	/**
	 * Single target id; businessIDs below carries several targets for the same action, and nothing
	 * here keeps the two consistent.
	 */
	private String businessID;
	private String[] businessIDs;
	
	public String[] getBusinessIDs() {
		return businessIDs;
	}

	public void setBusinessIDs(String[] businessIDs) {
		this.businessIDs = businessIDs;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	
	private String description;
	
	private String expendField1;
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExpendField1() {
		return expendField1;
	}

	public void setExpendField1(String expendField1) {
		this.expendField1 = expendField1;
	}

	/**
	 * 审核结果的代码值（pass/reject）
	 */
	private String actionCode;
	
	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getExecutorName() {
		return executorName;
	}

	public void setExecutorName(String executorName) {
		this.executorName = executorName;
	}

	public Date getExecuteDate() {
		return executeDate;
	}

	public void setExecuteDate(Date executeDate) {
		this.executeDate = executeDate;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getExecuteDesc() {
		return executeDesc;
	}

	public void setExecuteDesc(String executeDesc) {
		this.executeDesc = executeDesc;
	}

	/**
	 * Fills only the four execution fields; actionCode, both business id fields, description and
	 * expendField1 stay null until set.
	 */
	public AuditResult(String executorName, Date executeDate,
			String actionName, String executeDesc) {
		super();
		this.executorName = executorName;
		this.executeDate = executeDate;
		this.actionName = actionName;
		this.executeDesc = executeDesc;
	}
	/**
	 * Leaves every field null so the object can be populated through setters.
	 */
	public AuditResult(){}
	
	
}
