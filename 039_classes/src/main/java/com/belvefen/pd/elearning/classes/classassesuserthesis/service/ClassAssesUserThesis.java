/*
 * Holds one learner's thesis for a class assessment, with the thesis record fields next to the
 * learner's profile. The record fields are stored directly. Every profile accessor from getIdCard
 * to setNationality passes through to one wrapped UserOrgInfo, so a mapper result or request body
 * can fill the profile using flat property names. ClassAssesUserThesisDao and
 * ClassAssesUserThesisService in this package take and return this type.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;

public class ClassAssesUserThesis {
	/**
	 * 学员论文ID
	 */
	private String userThesisID;
	/**
	 * 班级考核ID
	 */
	private String classAssesID;
	/**
	 * 学员ID
	 */
	private String userID;
	/**
	 * 论文题目
	 */
	private String thesisTitle;
	/**
	 * 论文文件ID
	 */
	private String thesisFileID;
	/**
	 * 论文评分
	 */
	private Double thesisScore;
	/**
	 * 论文点评
	 */
	private String thesisComment;
	/**
	 * 创建时间
	 */
	private Date createDate;
	/**
	 * 是否启用
	 */
	private Integer isEnable;

	/**
	 * Created up front so the flat profile setters work on a fresh instance. It must stay
	 * non-null, because each of those setters dereferences it.
	 */
	private UserOrgInfo userOrgInfo = new UserOrgInfo();

	/**
	 * An Integer rather than an int, so null stays distinct from any numeric flag value.
	 */
	private Integer isSubmit;//是否提交状态
	/**
	 * Explicit no-argument constructor, which reflection-based mappers and binders use to create
	 * the object before they call the setters.
	 */
	public ClassAssesUserThesis() {
	}


	public Integer getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(Integer isSubmit) {
		this.isSubmit = isSubmit;
	}

	/**
	 * Keeps no state of its own and reads straight through to userOrgInfo, so replacing
	 * userOrgInfo changes what it returns.
	 */
	public String getIdCard() {
		return userOrgInfo.getIdCard();
	}
	public Date getJobDate() {
		return userOrgInfo.getJobDate();
	}

	public void setJobDate(Date jobDate) {
		userOrgInfo.setJobDate(jobDate);
	}

	public void setIdCard(String idCard) {
		userOrgInfo.setIdCard(idCard);
	}

	public Integer getAge() {
		return userOrgInfo.getAge();
	}

	public void setAge(Integer age) {
		userOrgInfo.setAge(age);
	}

	/**
	 * getUserId and setUserId go to userOrgInfo and are separate from getUserID and setUserID
	 * further down, which hold the thesis record's own userID field. This class does not keep the
	 * two in sync.
	 */
	public String getUserId() {
		return userOrgInfo.getUserId();
	}

	public void setUserId(String userId) {
		userOrgInfo.setUserId(userId);
	}

	public String getName() {
		return userOrgInfo.getName();
	}

	public void setName(String name) {
		userOrgInfo.setName(name);
	}

	public String getOrganizationId() {
		return userOrgInfo.getOrganizationId();
	}

	public void setOrganizationId(String organizationId) {
		userOrgInfo.setOrganizationId(organizationId);
	}

	public String getScopeCode() {
		return userOrgInfo.getScopeCode();
	}

	public void setScopeCode(String scopeCode) {
		userOrgInfo.setScopeCode(scopeCode);
	}

	public String getOrganizationName() {
		return userOrgInfo.getOrganizationName();
	}

	public void setOrganizationName(String organizationName) {
		userOrgInfo.setOrganizationName(organizationName);
	}

	public String getUserName() {
		return userOrgInfo.getUserName();
	}

	public void setUserName(String userName) {
		userOrgInfo.setUserName(userName);
	}

	public Integer getGender() {
		return userOrgInfo.getGender();
	}

	public void setGender(Integer gender) {
		userOrgInfo.setGender(gender);
	}

	public String getPositionClass() {
		return userOrgInfo.getPositionClass();
	}

	public void setPositionClass(String positionClass) {
		userOrgInfo.setPositionClass(positionClass);
	}

	public Integer getPositionClassOrder() {
		return userOrgInfo.getPositionClassOrder();
	}

	public void setPositionClassOrder(Integer positionClassOrder) {
		userOrgInfo.setPositionClassOrder(positionClassOrder);
	}

	public String getPositionClassName() {
		return userOrgInfo.getPositionClassName();
	}

	public void setPositionClassName(String positionClassName) {
		userOrgInfo.setPositionClassName(positionClassName);
	}

	public String getPosition() {
		return userOrgInfo.getPosition();
	}

	public void setPosition(String position) {
		userOrgInfo.setPosition(position);
	}

	public String getMobileNumber() {
		return userOrgInfo.getMobileNumber();
	}

	public void setMobileNumber(String mobileNumber) {
		userOrgInfo.setMobileNumber(mobileNumber);
	}

	public String getHeadImg() {
		return userOrgInfo.getHeadImg();
	}

	public void setHeadImg(String headImg) {
		userOrgInfo.setHeadImg(headImg);
	}

	public String getEmail() {
		return userOrgInfo.getEmail();
	}

	public void setEmail(String email) {
		userOrgInfo.setEmail(email);
	}

	public String getUnitScopeCode() {
		return userOrgInfo.getUnitScopeCode();
	}

	public void setUnitScopeCode(String unitScopeCode) {
		userOrgInfo.setUnitScopeCode(unitScopeCode);
	}

	public Integer getOrganizationOrderNum() {
		return userOrgInfo.getOrganizationOrderNum();
	}

	public void setOrganizationOrderNum(Integer organizationOrderNum) {
		userOrgInfo.setOrganizationOrderNum(organizationOrderNum);
	}

	public Date getPartyDate() {
		return userOrgInfo.getPartyDate();
	}

	public void setPartyDate(Date partyDate) {
		userOrgInfo.setPartyDate(partyDate);
	}

	public String getDeptName() {
		return userOrgInfo.getDeptName();
	}

	public void setDeptName(String deptName) {
		userOrgInfo.setDeptName(deptName);
	}

	public String getDeptID() {
		return userOrgInfo.getDeptID();
	}

	public void setDeptID(String deptID) {
		userOrgInfo.setDeptID(deptID);
	}

	public String getNationality() {
		return userOrgInfo.getNationality();
	}

	public void setNationality(String nationality) {
		userOrgInfo.setNationality(nationality);
	}

	/**
	 * Returns the live wrapped object, not a copy, so changes made through it show in the flat
	 * getters.
	 */
	public UserOrgInfo getUserOrgInfo() {
		return userOrgInfo;
	}

	/**
	 * Replaces the wrapped object outright. Profile values set earlier through the flat setters
	 * are dropped, and a null argument makes those setters throw NullPointerException.
	 */
	public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
		this.userOrgInfo = userOrgInfo;
	}

	public void setUserThesisID(String userThesisID){
		this.userThesisID=userThesisID;
	}
	public String getUserThesisID(){
		return this.userThesisID;
	}
	public void setClassAssesID(String classAssesID){
		this.classAssesID=classAssesID;
	}
	public String getClassAssesID(){
		return this.classAssesID;
	}
	/**
	 * Record-level learner id, separate from setUserId above; setting one leaves the other as it
	 * was.
	 */
	public void setUserID(String userID){
		this.userID=userID;
	}
	public String getUserID(){
		return this.userID;
	}
	public void setThesisTitle(String thesisTitle){
		this.thesisTitle=thesisTitle;
	}
	public String getThesisTitle(){
		return this.thesisTitle;
	}
	public void setThesisFileID(String thesisFileID){
		this.thesisFileID=thesisFileID;
	}
	public String getThesisFileID(){
		return this.thesisFileID;
	}
	/**
	 * A Double, so null is kept distinct from a score of 0.0.
	 */
	public void setThesisScore(Double thesisScore){
		this.thesisScore=thesisScore;
	}
	public Double getThesisScore(){
		return this.thesisScore;
	}
	public void setThesisComment(String thesisComment){
		this.thesisComment=thesisComment;
	}
	public String getThesisComment(){
		return this.thesisComment;
	}
	public void setCreateDate(Date createDate){
		this.createDate=createDate;
	}
	public Date getCreateDate(){
		return this.createDate;
	}
	/**
	 * An Integer, so an unset value stays null instead of defaulting to 0.
	 */
	public void setIsEnable(Integer isEnable){
		this.isEnable=isEnable;
	}
	public Integer getIsEnable(){
		return this.isEnable;
	}
}
