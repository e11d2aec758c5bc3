/*
 * Holds one user's enrolment in a class: its own fields (class, user, department, hours, proof
 * picture, audit state, position class) plus a UserOrgInfo whose person data is exposed through
 * delegating getters and setters. Those delegates always act on the current userInfo object, so
 * setUserInfo replaces everything set through them before. The constants give the audit states and
 * role ids that batchSignUp uses to choose between direct approval and an audit workflow.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;

public class OtherUnitsClassUser {

	/**
	 * batchSignUp gives this state when the caller's roles do not allow direct approval, and then
	 * starts the "otheruseraudit" workflow for the record.
	 */
	public static final int STATE_CLASS_USER_AUDIT_INIT = 3;
	/**
	 * 审核通过
	 */
	public static final int STATE_CLASS_USER_AUDIT_Y = 1;
	/**
	 * 审核未通过
	 */
	public static final int STATE_CLASS_USER_AUDIT_N = 2;
	/**
	 * 是否主管人员，是：1
	 */
	public static final int IS_ONE_MANAGER_YES = 1;
	/**
	 * 是否主管人员，否：2
	 */
	public static final int IS_ONE_MANAGER_NO = 2;
	/**
	 * 常委及以上领导角色id
	 */
	public static final String LEVEL_ONE = "c25e4f01-e2a9-11e8-8d6f-0242ac140003";
	/**
	 * 系统管理员角色
	 */
	public static final String LEVEL_SUPER = "-1";

	public Integer getIsOneManager() {
		return isOneManager;
	}

	public void setIsOneManager(Integer isOneManager) {
		this.isOneManager = isOneManager;
	}

	/**
	 * 人员表
	 */
	private UserOrgInfo userInfo = new UserOrgInfo();
	
	/**
	 * 是否主管人员，是：1，否：2
	 */
	private Integer isOneManager;

	public UserOrgInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Replaces the object that all delegating accessors use, so values set through them earlier,
	 * such as positionClassName, are lost. For this reason listOtherUnitsClassUser attaches the
	 * user info before it sets the position class name. Passing null makes every delegating
	 * accessor throw NullPointerException.
	 */
	public void setUserInfo(UserOrgInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
	 * From here the accessors pass straight through to userInfo, which starts as a new
	 * UserOrgInfo, so they work before any setUserInfo call.
	 */
	public String getEducation() {
		return userInfo.getEducation();
	}

	public void setEducation(String education) {
		userInfo.setEducation(education);
	}
	
	public String getIdCard() {
		return userInfo.getIdCard();
	}

	public Date getJobDate() {
		return userInfo.getJobDate();
	}

	public void setJobDate(Date jobDate) {
		userInfo.setJobDate(jobDate);
	}

	public void setIdCard(String idCard) {
		userInfo.setIdCard(idCard);
	}
	
	public Integer getAge() {
		return userInfo.getAge();
	}

	public void setAge(Integer age) {
		userInfo.setAge(age);
	}

	/**
	 * Returns the id inside userInfo, which is separate from the record's own userID field;
	 * listOtherUnitsClassUser links the two by comparing getUserID with UserOrgInfo.getUserId.
	 */
	public String getUserId() {
		return userInfo.getUserId();
	}

	public void setUserId(String userId) {
		userInfo.setUserId(userId);
	}

	public String getName() {
		return userInfo.getName();
	}

	public void setName(String name) {
		userInfo.setName(name);
	}

	public String getOrganizationId() {
		return userInfo.getOrganizationId();
	}

	public void setOrganizationId(String organizationId) {
		userInfo.setOrganizationId(organizationId);
	}

	public String getScopeCode() {
		return userInfo.getScopeCode();
	}

	public void setScopeCode(String scopeCode) {
		userInfo.setScopeCode(scopeCode);
	}

	public String getOrganizationName() {
		return userInfo.getOrganizationName();
	}

	public void setOrganizationName(String organizationName) {
		userInfo.setOrganizationName(organizationName);
	}

	public String getUserName() {
		return userInfo.getUserName();
	}

	public void setUserName(String userName) {
		userInfo.setUserName(userName);
	}

	public Integer getGender() {
		return userInfo.getGender();
	}

	public void setGender(Integer gender) {
		userInfo.setGender(gender);
	}

	public Integer getPositionClassOrder() {
		return userInfo.getPositionClassOrder();
	}

	public void setPositionClassOrder(Integer positionClassOrder) {
		userInfo.setPositionClassOrder(positionClassOrder);
	}

	public String getPositionClassName() {
		return userInfo.getPositionClassName();
	}

	public void setPositionClassName(String positionClassName) {
		userInfo.setPositionClassName(positionClassName);
	}

	public String getPosition() {
		return userInfo.getPosition();
	}

	public void setPosition(String position) {
		userInfo.setPosition(position);
	}

	public String getMobileNumber() {
		return userInfo.getMobileNumber();
	}

	public void setMobileNumber(String mobileNumber) {
		userInfo.setMobileNumber(mobileNumber);
	}

	public String getHeadImg() {
		return userInfo.getHeadImg();
	}

	public void setHeadImg(String headImg) {
		userInfo.setHeadImg(headImg);
	}

	public String getEmail() {
		return userInfo.getEmail();
	}

	public void setEmail(String email) {
		userInfo.setEmail(email);
	}

	public String getUnitScopeCode() {
		return userInfo.getUnitScopeCode();
	}

	public void setUnitScopeCode(String unitScopeCode) {
		userInfo.setUnitScopeCode(unitScopeCode);
	}

	public Integer getOrganizationOrderNum() {
		return userInfo.getOrganizationOrderNum();
	}

	public void setOrganizationOrderNum(Integer organizationOrderNum) {
		userInfo.setOrganizationOrderNum(organizationOrderNum);
	}

	public Date getPartyDate() {
		return userInfo.getPartyDate();
	}

	public void setPartyDate(Date partyDate) {
		userInfo.setPartyDate(partyDate);
	}

	public String getDeptName() {
		return userInfo.getDeptName();
	}

	public void setDeptName(String deptName) {
		userInfo.setDeptName(deptName);
	}

	public String getNationality() {
		return userInfo.getNationality();
	}

	public void setNationality(String nationality) {
		userInfo.setNationality(nationality);
	}

	private String classUserID;
	
	private String classID;
	
	/**
	 * The record's own copy of the user id; batchSignUp compares it with the target users to skip
	 * anyone already enrolled in the class.
	 */
	private String userID;
	
	private Double classHour;
	
	private String pictureProof ;
	
	/**
	 * Holds one of the STATE_CLASS_USER_AUDIT_* values; batchSignUp sets only 1 or 3.
	 */
	private Integer auditState ;
	
	/**
	 * Dictionary code copied from the user's info at sign-up; listOtherUnitsClassUser looks it up
	 * in dictionary "1" to fill positionClassName.
	 */
	private String positionClass;
	
	private String deptID;

	public void setClassUserID(String classUserID){
		this.classUserID = classUserID;
	}
	
	public String getClassUserID(){
		return classUserID;
	}
	
	public void setClassID(String classID){
		this.classID = classID;
	}
	
	public String getClassID(){
		return classID;
	}
	
	public void setUserID(String userID){
		this.userID = userID;
	}
	
	public String getUserID(){
		return userID;
	}

	public void setClassHour(Double classHour){
		this.classHour = classHour;
	}
	
	public Double getClassHour(){
		return classHour;
	}
	
	public void setPictureProof(String pictureProof){
		this.pictureProof = pictureProof;
	}
	
	public String getPictureProof(){
		return pictureProof;
	}
	
	public void setAuditState(Integer auditState){
		this.auditState = auditState;
	}
	
	public Integer getAuditState(){
		return auditState;
	}
	
	public void setPositionClass(String positionClass){
		this.positionClass = positionClass;
	}
	
	public String getPositionClass(){
		return positionClass;
	}
	
	public void setDeptID(String deptID){
		this.deptID = deptID;
	}
	
	public String getDeptID(){
		return deptID;
	}
	
}
