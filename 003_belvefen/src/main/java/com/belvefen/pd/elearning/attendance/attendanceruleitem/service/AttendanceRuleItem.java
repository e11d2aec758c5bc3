/*
 * Plain holder of one rule session, read and written only through its getters and setters; it runs
 * no logic and checks no value, so every field starts null and stays exactly as last set. The
 * window times are kept as text, so ordering or range checks fall to the code that uses them.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.service;

import java.util.Date;

/**
 * One sign-in session of an attendance rule (a rule date and its sign-in/sign-out windows, times as
 * "HH:mm:ss"); the same fields the classes service sends through its attendance client.
 */
public class AttendanceRuleItem {
	
	/**
	 * Codes for isEnable; the constants and the field are both boxed Integer objects, and the
	 * field may also be null.
	 */
	public final static Integer IS_ENABLE_YES = 1;
	
	public final static Integer IS_ENABLE_NO = 2;
	
	private String attendanceRuleItemID;

	private String ruleItemName;

	/**
	 * ruleDate is the session's own day, while trainingStartDate and trainingEndDate bound the
	 * training; nothing here checks that the day lies between them.
	 */
	private Date ruleDate;
	
	private Date trainingStartDate;
	
	private Date trainingEndDate;
	
	private String timeSlot;

	/**
	 * Sign-in and sign-out windows are two separate begin and end pairs; nothing keeps begin
	 * before end or sign-in before sign-out.
	 */
	private String signinBeginTime;

	private String signinEndTime;

	private String signoutBeginTime;

	private String signoutEndTime;

	private String createUserID;

	private String createUserName;

	private Date createTime;

	private String attendanceRuleID;

	private Integer isEnable;
	
	/**
	 * signState has no initializer and no constants of its own, so it stays null until a caller
	 * sets it.
	 */
	private Integer signState;
	public Integer getSignState() {
		return signState;
	}

	public void setSignState(Integer signState) {
		this.signState = signState;
	}

	public void setAttendanceRuleItemID(String attendanceRuleItemID) {
		this.attendanceRuleItemID = attendanceRuleItemID;
	}

	public String getAttendanceRuleItemID() {
		return this.attendanceRuleItemID;
	}

	public void setRuleItemName(String ruleItemName) {
		this.ruleItemName = ruleItemName;
	}

	public String getRuleItemName() {
		return this.ruleItemName;
	}

	public void setRuleDate(Date ruleDate) {
		this.ruleDate = ruleDate;
	}

	public Date getRuleDate() {
		return this.ruleDate;
	}

	public void setSigninBeginTime(String signinBeginTime) {
		this.signinBeginTime = signinBeginTime;
	}

	public String getSigninBeginTime() {
		return this.signinBeginTime;
	}

	public void setSigninEndTime(String signinEndTime) {
		this.signinEndTime = signinEndTime;
	}

	public String getSigninEndTime() {
		return this.signinEndTime;
	}

	public void setSignoutBeginTime(String signoutBeginTime) {
		this.signoutBeginTime = signoutBeginTime;
	}

	public String getSignoutBeginTime() {
		return this.signoutBeginTime;
	}

	public void setSignoutEndTime(String signoutEndTime) {
		this.signoutEndTime = signoutEndTime;
	}

	public String getSignoutEndTime() {
		return this.signoutEndTime;
	}

	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}

	public String getCreateUserID() {
		return this.createUserID;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserName() {
		return this.createUserName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setAttendanceRuleID(String attendanceRuleID) {
		this.attendanceRuleID = attendanceRuleID;
	}

	public String getAttendanceRuleID() {
		return this.attendanceRuleID;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public Integer getIsEnable() {
		return this.isEnable;
	}

	/**
	 * Training bounds come back exactly as set, possibly null.
	 */
	public Date getTrainingStartDate() {
		return trainingStartDate;
	}

	public void setTrainingStartDate(Date trainingStartDate) {
		this.trainingStartDate = trainingStartDate;
	}

	public Date getTrainingEndDate() {
		return trainingEndDate;
	}

	public void setTrainingEndDate(Date trainingEndDate) {
		this.trainingEndDate = trainingEndDate;
	}

	/**
	 * timeSlot is free text held beside the four window times and is not derived from them.
	 */
	public String getTimeSlot() {
		return timeSlot;
	}

	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}

}
