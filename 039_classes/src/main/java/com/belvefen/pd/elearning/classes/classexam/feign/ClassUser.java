/*
 * Holds one member's enrolment in a training class as received from the classes service: who
 * joined which class and when, the member's state in the class, the assessment result, learned
 * hours, cancellation note and certificate state. The constants give the integer codes for
 * classUserState, isPass and certAwardState, but nothing in the class checks that a stored value
 * is one of them. All numeric fields are wrapper types and start as null.
 */
package com.belvefen.pd.elearning.classes.classexam.feign;

import java.util.Date;

public class ClassUser {

	/**
	 * Codes for classUserState; they do not form a range, because 4 is not defined and the
	 * entrusted-unit cancellation code is 51.
	 */
	public static final int STATE_CLASS_USER_AUDIT_INIT = 0;//初始状态

	public static final int STATE_CLASS_USER_AUDIT_Y = 1;//通过

	public static final int STATE_CLASS_USER_AUDIT_N = 2;//不通过

	public static final int STATE_CLASS_USER_AUDIT_WAIT = 3;//待审核 （当前状态为待审核表示 学员学习完毕后 已提交审核材料）

	public static final int STATE_CLASS_USER_CANCEL = 5;//班级所有者删除班级成员

	public static final int STATE_CLASS_USER_CANCEL_ENTER_UNIT = 51;//委训单位通知报名  委训单位取消报名

	public static final int STATE_CLASS_USER_AUDIT_ENTER_UNIT = 6;//委训单位通知报名 审核通过

	public static final int STATE_CLASS_USER_AUDIT_N_ENTER_UNIT = 7;//委训单位通知报名 审核不通过
	
	/**
	 * Codes for certAwardState; the field comment names only 1 and 2, but 3 is also defined for an
	 * excellent result. The value 1 also appears among the audit and pass codes, so its meaning
	 * depends on which field it came from.
	 */
	public static final int STATE_CERT_AWARD_N = 1;//证书未发放
	public static final int STATE_CERT_AWARD_PASS = 2;//证书已发放，考核及格
	public static final int STATE_CERT_AWARD_EXCELLENT = 3;//证书已发放，考核优秀
	
	public static final int IS_PASS_Y = 1;//已通过
	public static final int IS_PASS_N = 2;//未通过

	private String classUserID;

	private String classID;

	private String userID;

	private Date enterDate; //进班日期

	/**
	 * Compare against the STATE_CLASS_USER constants with equals or a null check first, since
	 * unboxing a null Integer throws NullPointerException.
	 */
	private Integer classUserState; //学员班级状态

	private Integer isPass; //考核结果（1：通过 2：未通过）

	/**
	 * Double rather than double, so an unknown hour count stays null instead of reading as 0.0.
	 */
	private Double learningHour; //学习学时
	
	private String specialRequirement;
	
	private String organizationID;//所选委训单位
	
	private Integer orgEnterNum;//委训单位名额
	
	private String scopeCode;//参训对象范围

	private Integer certAwardState;		//证书发放状态（1：未发放 2：证书已发放）

	private String assessmentProgress;	//考核进度（报考中、已结业等）

	private String cancelDesc;	//取消报名说明

	private Integer isEnable;	//是否启用

	private Integer orderNum;	//排序值

	private String[] userIDs;

	public void setClassUserID(String classUserID){
		this.classUserID=classUserID;
	}
	public String getClassUserID(){
		return classUserID;
	}

	public void setClassID(String classID){
		this.classID=classID;
	}
	public String getClassID(){
		return classID;
	}
	public void setUserID(String userID){
		this.userID=userID;
	}
	public String getUserID(){
		return userID;
	}
	public void setEnterDate(Date enterDate){
		this.enterDate=enterDate;
	}
	public Date getEnterDate(){
		return enterDate;
	}
	public void setClassUserState(Integer classUserState){
		this.classUserState=classUserState;
	}
	public Integer getClassUserState(){
		return classUserState;
	}
	public void setIsPass(Integer isPass){
		this.isPass=isPass;
	}
	public Integer getIsPass(){
		return isPass;
	}
	public void setLearningHour(Double learningHour){
		this.learningHour=learningHour;
	}
	public Double getLearningHour(){
		return learningHour;
	}

	public String getSpecialRequirement() {
		return specialRequirement;
	}
	public void setSpecialRequirement(String specialRequirement) {
		this.specialRequirement = specialRequirement;
	}

	public void setOrganizationID(String organizationID){
		this.organizationID=organizationID;
	}
	public String getOrganizationID(){
		return organizationID;
	}

	public Integer getOrgEnterNum() {
		return orgEnterNum;
	}

	public void setOrgEnterNum(Integer orgEnterNum) {
		this.orgEnterNum = orgEnterNum;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public Integer getCertAwardState() {
		return certAwardState;
	}

	public void setCertAwardState(Integer certAwardState) {
		this.certAwardState = certAwardState;
	}

	public String getAssessmentProgress() {
		return assessmentProgress;
	}

	public void setAssessmentProgress(String assessmentProgress) {
		this.assessmentProgress = assessmentProgress;
	}

	public String getCancelDesc() {
		return cancelDesc;
	}

	public void setCancelDesc(String cancelDesc) {
		this.cancelDesc = cancelDesc;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
