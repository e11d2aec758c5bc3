/*
 * Holds one learner's enrollment record for a class. The record covers ids, enrollment date, state
 * codes, hours, exam score, fee flag and free-text details, all exposed through plain getters and
 * setters. Profile data (name, user name, organization name, position class, position, mobile
 * number, head image and email) has no fields of its own here. Those accessors forward to a
 * UserOrgInfo that the constructor creates, so they all share that one object. The int constants
 * give the numeric codes for enrollment state, certificate award state and the review result for
 * entered learners.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;

/**
 * The enrollment state codes are not consecutive: they are 0, 1, 2, 3, 5, 6, 7 and 51, and no
 * constant uses 4. Codes 5 and 51 both carry the cancelled note, with 51 for entered-unit
 * learners. The certificate codes run 1 to 3 and the review codes are 1 and 2, so a field left
 * null matches none of them.
 */
public class ClassUser {

	/**
	 * 初始化
	 */
	public final static int STATE_CLASS_USER_AUDIT_INIT = 0;

	/**
	 * 审核通过
	 */
	public final static int STATE_CLASS_USER_AUDIT_Y = 1;

	/**
	 * 未审核通过
	 */
	public final static int STATE_CLASS_USER_AUDIT_N = 2;
	
	/**
	 * 待审核
	 */
	public final static int STATE_CLASS_USER_AUDIT_WAIT = 3;

	/**
	 * 已取消
	 */
	public final static int STATE_CLASS_USER_CANCEL = 5;

	/**
	 * 已取消(录入单位学员)
	 */
	public final static int STATE_CLASS_USER_CANCEL_ENTER_UNIT = 51;

	/**
	 * 报名审核通过(录入单位学员)
	 */
	public final static int STATE_CLASS_USER_AUDIT_ENTER_UNIT = 6;

	/**
	 * 报名审核未通过(录入单位学员)
	 */
	public final static int STATE_CLASS_USER_AUDIT_N_ENTER_UNIT = 7;

	/**
	 * 证书状态
	 */
	public final static int STATE_CERT_AWARD_N = 1;

	/**
	 * 证书状态
	 */
	public final static int STATE_CERT_AWARD_PASS = 2;

	/**
	 * 证书状态
	 */
	public final static int STATE_CERT_AWARD_EXCELLENT = 3;
	
	/**
	 * 录入学员审核状态
	 */
	public final static int IS_PASS_Y = 1;
	
	/**
	 * 录入学员审核状态
	 */
	public final static int IS_PASS_N = 2;
	
	private String classUserID; // 课程用户关联id 主键
	private String classID; // 课程id
	private String userID; // 用户id
	private Date enterDate; // 报名时间
	/**
	 * Boxed, so null means no state has been set yet, and unboxing it to compare against an int
	 * constant throws NullPointerException.
	 */
	private Integer classUserState; // 学员状态
	/**
	 * The 1 and 2 in this field's note are the same values as IS_PASS_Y and IS_PASS_N.
	 */
	private Integer isPass;// 录入学员审核状态  1 通过  2未通过
	private Double learningHour; // 学时
	private String specialRequirement; // 学员特殊要求
	private String organizationID; // 单位
	private Integer orgEnterNum;// 单位码
	private String scopeCode;// 培训范围
	/**
	 * The three STATE_CERT_AWARD_* constants hold 1, 2 and 3, and they share the same doc note, so
	 * only their names tell them apart.
	 */
	private Integer certAwardState;// 证书状态
	private String assessmentProgress; // 审核过程---审核记录流程

	private String cancelDesc; // 取消原因
	private Integer isEnable; // 是否启用
	private Integer orderNum;// 学员序号
	private String newsId;//原学员id
	/**
	 * Stored and returned as the same array reference, so if a caller changes the array after
	 * setUserIDs, getUserIDs sees the change.
	 */
	private String[] userIDs; // 班级里学员IDs
	/**
	 * Backing object for the forwarding accessors from getName through setEmail. It is non-null
	 * after construction unless setUserOrgInfo(null) is called.
	 */
	private UserOrgInfo userOrgInfo;
	private Integer trainingDays; // 培训天数

	private String specialRequirementName;// 需求信息
	private String classSpecialRequirement;// 班级特殊要求

	private Integer isGrpLeader;// 是否为第一级小组组长

	/**
	 * Starts false rather than null, unlike the other boxed fields, so getIsFee returns false
	 * until set; setIsFee(null) can still make it null.
	 */
	private Boolean isFee = false;// 是否收费

	private Double examScore;//考试分数

	private String invoiceInfo;//发送邮箱或者手机号

	/**
	 * Left null until set. A ClassUserProbability zeroes its own rates when built, but no such
	 * object is created here by default.
	 */
	private ClassUserProbability classUserProbability;//学员概率管理
	
	private String country;//国籍
	
	private String party;//政治面貌

	private String originalName;
	
	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getParty() {
		return party;
	}

	public void setParty(String party) {
		this.party = party;
	}

	public Boolean getIsFee() {
		return isFee;
	}

	public void setIsFee(Boolean isFee) {
		this.isFee = isFee;
	}

	public ClassUserProbability getClassUserProbability() {
		return classUserProbability;
	}

	public void setClassUserProbability(ClassUserProbability classUserProbability) {
		this.classUserProbability = classUserProbability;
	}

	/**
	 * Creating the UserOrgInfo here is what lets setName and the other forwarding setters work on
	 * a fresh ClassUser without a NullPointerException.
	 */
	public ClassUser() {
		this.userOrgInfo = new UserOrgInfo();
	}

	public String getClassUserID() {
		return classUserID;
	}

	public void setClassUserID(String classUserID) {
		this.classUserID = classUserID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getClassID() {
		return this.classID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return this.userID;
	}

	public void setEnterDate(Date enterDate) {
		this.enterDate = enterDate;
	}

	public Date getEnterDate() {
		return this.enterDate;
	}

	public void setClassUserState(Integer classUserState) {
		this.classUserState = classUserState;
	}

	public Integer getClassUserState() {
		return this.classUserState;
	}

	public void setIsPass(Integer isPass) {
		this.isPass = isPass;
	}

	public Integer getIsPass() {
		return isPass;
	}

	public void setLearningHour(Double learningHour) {
		this.learningHour = learningHour;
	}

	public Double getLearningHour() {
		return this.learningHour;
	}

	public String getSpecialRequirement() {
		return specialRequirement;
	}

	public void setSpecialRequirement(String specialRequirement) {
		this.specialRequirement = specialRequirement;
	}

	public void setOrganizationID(String organizationID) {
		this.organizationID = organizationID;
	}

	public String getOrganizationID() {
		return this.organizationID;
	}

	public Integer getOrgEnterNum() {
		return orgEnterNum;
	}

	public void setOrgEnterNum(Integer orgEnterNum) {
		this.orgEnterNum = orgEnterNum;
	}

	public UserOrgInfo getUserOrgInfo() {
		return userOrgInfo;
	}

	/**
	 * Replaces the backing object, so values written earlier through setName and the like stay
	 * with the old one. For example, after setName("A") and then setUserOrgInfo(other), getName
	 * returns other's name. Passing null makes every forwarding accessor throw
	 * NullPointerException.
	 */
	public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
		this.userOrgInfo = userOrgInfo;
	}

	/**
	 * Reads through userOrgInfo. This accessor and the others down to setEmail hold no state of
	 * their own in ClassUser.
	 */
	public String getName() {
		return this.userOrgInfo.getName();
	}

	public void setName(String name) {
		this.userOrgInfo.setName(name);
	}

	public String getUserName() {
		return this.userOrgInfo.getUserName();
	}

	public void setUserName(String userName) {
		this.userOrgInfo.setUserName(userName);
	}

	public String getOrganizationName() {
		return this.userOrgInfo.getOrganizationName();
	}

	public void setOrganizationName(String organizationName) {
		this.userOrgInfo.setOrganizationName(organizationName);
	}

	public String getPositionClass() {
		return this.userOrgInfo.getPositionClass();
	}

	public void setPositionClass(String positionClass) {
		this.userOrgInfo.setPositionClass(positionClass);
	}

	public String getPositionClassName() {
		return this.userOrgInfo.getPositionClassName();
	}

	public void setPositionClassName(String positionClassName) {
		this.userOrgInfo.setPositionClassName(positionClassName);
	}

	public String getPosition() {
		return this.userOrgInfo.getPosition();
	}

	public void setPosition(String position) {
		this.userOrgInfo.setPosition(position);
	}

	public String getMobileNumber() {
		return this.userOrgInfo.getMobileNumber();
	}

	public void setMobileNumber(String mobileNumber) {
		this.userOrgInfo.setMobileNumber(mobileNumber);
	}

	public String getHeadImg() {
		return this.userOrgInfo.getHeadImg();
	}

	public void setHeadImg(String headImg) {
		this.userOrgInfo.setHeadImg(headImg);
	}

	public String getEmail() {
		return this.userOrgInfo.getEmail();
	}

	public void setEmail(String email) {
		this.userOrgInfo.setEmail(email);
	}

	public String[] getUserIDs() {
		return userIDs;
	}

	public void setUserIDs(String[] userIDs) {
		this.userIDs = userIDs;
	}

	public Integer getTrainingDays() {
		return trainingDays;
	}

	public void setTrainingDays(Integer trainingDays) {
		this.trainingDays = trainingDays;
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

	public String getSpecialRequirementName() {
		return specialRequirementName;
	}

	public void setSpecialRequirementName(String specialRequirementName) {
		this.specialRequirementName = specialRequirementName;
	}

	public String getClassSpecialRequirement() {
		return classSpecialRequirement;
	}

	public void setClassSpecialRequirement(String classSpecialRequirement) {
		this.classSpecialRequirement = classSpecialRequirement;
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

	public Integer getIsGrpLeader() {
		return isGrpLeader;
	}

	public void setIsGrpLeader(Integer isGrpLeader) {
		this.isGrpLeader = isGrpLeader;
	}

	public Double getExamScore() {
		return examScore;
	}

	public void setExamScore(Double examScore) {
		this.examScore = examScore;
	}

	public String getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(String invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}
}
