/*
 * Carries one user's enrollment in a training class, as received through the Feign clients in this
 * package: identifiers, entry date, an integer state code, a pass flag, learning hours and
 * organization data. Name, mobile number, position and the other display fields are not fields of
 * this class. Their getters and setters forward to the UserOrgInfo held in userOrgInfo, so they
 * only work while that object is non-null. A ClassUserProbability can be attached separately and
 * stays null until it is set.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import java.util.Date;

public class ClassUser {

    /**
     *面授评价状态
     */
    public static final int STATE_CLASS_USER_AUDIT_INIT = 0;
    /**
     *面授评价状态
     */
    public static final int STATE_CLASS_USER_AUDIT_Y = 1;//审核通过
    /**
     *面授评价状态
     */
    public static final int STATE_CLASS_USER_AUDIT_N = 2;//审核未通过
    /**
     *面授评价状态
     */
    public static final int STATE_CLASS_USER_AUDIT_WAIT = 3;// 待审核
    /**
     *面授评价状态
     */
    public static final int STATE_CLASS_USER_APPLY_CANCEL = 4;//申请退出
    /**
     * 面授已退出
     */
    public static final int STATE_CLASS_USER_CANCEL = 5;
    
    /**
     * Last of the state codes, which run from 0 to 6 without gaps. classUserState is a nullable
     * Integer, so it can also hold null, which matches none of them.
     */
    public static final int STATE_CLASS_USER_AUDIT_APPLY = 6; //申请
    
	private String classUserID;
	private String classID;
	private String userID;
	private Date enterDate;
	private Integer classUserState;
	/**
	 * Stored as an Integer rather than a boolean, so null means unset; this class declares no pass
	 * codes.
	 */
	private Integer isPass;
	private Double learningHour;
	private String specialRequirement;
	private String organizationID;
    private Integer orgEnterNum;
    private String scopeCode;
    
    /**
     * Has no initializer, so getClassUserProbability returns null until a caller sets it.
     */
    private ClassUserProbability classUserProbability;
    
	public ClassUserProbability getClassUserProbability() {
		return classUserProbability;
	}

	public void setClassUserProbability(ClassUserProbability classUserProbability) {
		this.classUserProbability = classUserProbability;
	}

	/**
	 * Created eagerly so the forwarding accessors below work on a new instance; passing null to
	 * setUserOrgInfo makes every one of them throw NullPointerException.
	 */
	private UserOrgInfo userOrgInfo = new UserOrgInfo();
	
	private Integer trainingDays;
	
	/**
	 * specialRequirement, specialRequirementName and classSpecialRequirement are three independent
	 * strings; nothing here derives one from another, so callers must fill each one.
	 */
	private String specialRequirementName;
	private String classSpecialRequirement;
	 
	/**
	 * Holds several user IDs at once, separate from the single userID; the setter keeps the
	 * caller's array, so later changes to that array show through.
	 */
	private String[] userIDs;
	
	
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
		return classID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}

	public void setEnterDate(Date enterDate) {
		this.enterDate = enterDate;
	}

	public Date getEnterDate() {
		return enterDate;
	}

	public void setClassUserState(Integer classUserState) {
		this.classUserState = classUserState;
	}

	public Integer getClassUserState() {
		return classUserState;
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
		return learningHour;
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
		return organizationID;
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
	 * Replaces the nested object outright, so values set earlier through setName, setMobileNumber
	 * and the other forwarding setters are dropped along with the old object.
	 */
	public void setUserOrgInfo(UserOrgInfo userOrgInfo) {
		this.userOrgInfo = userOrgInfo;
	}

	public String getName() {
		return userOrgInfo.getName();
	}

	public void setName(String name) {
		this.userOrgInfo.setName(name);
	}

	public String getUserName() {
		return userOrgInfo.getUserName();
	}

	public void setUserName(String userName) {
		this.userOrgInfo.setUserName(userName);
	}

	public String getOrganizationName() {
		return userOrgInfo.getOrganizationName();
	}

	public void setOrganizationName(String organizationName) {
		this.userOrgInfo.setOrganizationName(organizationName);
	}

	public String getPositionClass() {
		return userOrgInfo.getPositionClass();
	}

	public void setPositionClass(String positionClass) {
		this.userOrgInfo.setPositionClass(positionClass);
	}

	public String getPositionClassName() {
		return userOrgInfo.getPositionClassName();
	}

	public void setPositionClassName(String positionClassName) {
		this.userOrgInfo.setPositionClassName(positionClassName);
	}

	public String getPosition() {
		return userOrgInfo.getPosition();
	}

	public void setPosition(String position) {
		this.userOrgInfo.setPosition(position);
	}

	public String getMobileNumber() {
		return userOrgInfo.getMobileNumber();
	}

	public void setMobileNumber(String mobileNumber) {
		this.userOrgInfo.setMobileNumber(mobileNumber);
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
	
	
	
}
