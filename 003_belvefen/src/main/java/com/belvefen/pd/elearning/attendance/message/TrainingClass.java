/*
 * Carries one class record inside a sign message. SignMessageReceiver resolves its unqualified
 * TrainingClass to this type and gets a list of these from InteractionStarMessage after Jackson
 * parses the queue JSON. It then reads only classID, signInWay, signInType and signInTypeContent
 * to create or update the class's attendance rule. Every field is a nullable wrapper or reference
 * with a plain getter and setter, so Jackson binds each JSON property by its bean name and leaves
 * absent ones null. The receiver's ObjectMapper drops properties that have no matching field. The
 * int constants are codes for the Integer state and mode fields, and no method here checks a field
 * against them.
 */
package com.belvefen.pd.elearning.attendance.message;

import java.util.Date;

public class TrainingClass {

    /**
     * trainingClassType is expected to hold 1 or 2 from this pair. Because the field is an
     * Integer, null is a third state these constants do not cover.
     */
    public static final int TRAINING_CLASS_TYPE_ONLINE = 1;

    public static final int TRAINING_CLASS_TYPE_FACE = 2;

    /**
     * Codes 1 to 3 for classCategory; the setter accepts any Integer, including values outside
     * this range.
     */
    public static final int CLASS_CATEGORY_Q = 1;

    public static final int CLASS_CATEGORY_D = 2;

    public static final int CLASS_CATEGORY_K = 3;

    /** 发布状态-是 */
    public static final int STATE_PUBLISH_Y = 1;

    /** 发布状态-否 */
    public static final int STATE_PUBLISH_N = 2;

    /** 班级状态-未开班 */
    public static final int STATE_CLASS_NO_START = 1;

    /** 班级状态-进行中 */
    public static final int STATE_CLASS_START = 2;

    /** 班级状态-已结班 */
    public static final int STATE_CLASS_END = 3;

    /** 报名状态-未开始 */
    public static final int STATE_ENTER_NO_START = 1;

    /** 报名状态-进行中 */
    public static final int STATE_ENTER_START = 2;

    /** 报名状态-已结束 */
    public static final int STATE_ENTER_END = 3;

    /** 上报状态-是 */
    public static final int STATE_REPORT_Y = 1;

    /** 上报状态-否 */
    public static final int STATE_REPORT_N = 2;

    /**
     * Audit codes start at 0, unlike the other flag groups here, which start at 1. So auditState 0
     * is a real code, and an unset audit state shows only as null.
     */
    public static final int AUDIT_STATE_BEGIN = 0;

    public static final int AUDIT_STATE_T = 1;

    /** 审批状态-是 */
    public static final int AUDIT_STATE_Y = 2;

    /** 审批状态-否 */
    public static final int AUDIT_STATE_N = 3;

    /** 是否启用-是 */
    public static final int IS_ENABLE_Y = 1;

    /** 是否启用-否 */
    public static final int IS_ENABLE_N = 2;

    /** 报名方式-自助报名 */
    public static final int ENTER_MODE_ZIZHU = 1;

    /** 报名方式-组织报名 */
    public static final int ENTER_MODE_ZUZHI = 2;

    /** 报名方式-点名报名 */
    public static final int ENTER_MODE_DIANMING = 3;

    /** 是否进入审批-是 */
    public static final int IS_ENTER_APPROVAL_Y = 1;

    /** 是否进入审批-否 */
    public static final int IS_ENTER_APPROVAL_N = 2;

    /** 是否指定报名机构-是 */
    public static final int IS_ASSIGN_ENTER_ORG_Y = 1;

    /** 是否指定报名机构-否 */
    public static final int IS_ASSIGN_ENTER_ORG_N = 2;

    /**
     * SignMessageReceiver uses this both as the rule's object ID and as the search key for an
     * existing rule, with no null check before either use.
     */
    private String classID;

    private Integer trainingYear;

    private Integer trainingPhase;

    private String className;

    private Integer trainingClassType;

    private Integer classCategory;

    private String trainingType;

    private String trainingCategory;

    /**
     * A Double, so fractional hours such as 1.5 are kept as sent; null when the JSON omits it.
     */
    private Double learningHour;

    /**
     * startDate and endDate are separate from startDateStr and endDateStr. Setting one form does
     * not update the other, so a sender may fill either form or both.
     */
    private Date startDate;

    private Date endDate;

    private Integer classPlanNum;

    /**
     * Holds one of the ENTER_MODE codes 1 to 3, but nothing here rejects other values.
     */
    private Integer enterMode;

    /**
     * SignMessageReceiver skips the whole class when this is null and otherwise copies it to the
     * rule type. Any non-null value, 0 included, counts as set.
     */
    private Integer signInWay;// 签到方式

    private Integer isOpenEnter;

    /**
     * isAssignEnterOrg, isOpenEnter and isEnterApproval use 1 for yes and 2 for no, so a 0 sent as
     * false matches neither code.
     */
    private Integer isAssignEnterOrg;

    private Date enterStartDate;

    private Date enterEndDate;

    private Integer isEnterApproval;

    private String trainingContent;

    private String hostUnit;

    private String hostUnitName;

    private String coUnit;

    /**
     * Each state field takes codes from its matching constant group: class and enter states run 1
     * to 3, and publish and report states run 1 to 2.
     */
    private Integer classState;

    private Integer enterState;

    private Integer publishState;

    private Integer auditState;

    private Integer reportState;

    private String specialRequirement;

    private Date createDate;

    private String createUser;

    private String scopeCode;

    private Integer isEnable;

    /** 报名岗位限制 */
    private String[] enterPosition;

    private String coUnitName;

    private String enterOrgName;

    private String startDateStr;

    private String endDateStr;

    /**
     * The counts arrive as Integer and stay null when absent, so unboxing a missing count into an
     * int throws NullPointerException.
     */
    private Integer reportedUserNum;

    private Integer noAuditUserNum;

    private String reportOrgName;
	private String  businessID;
	/**
	 * Kept as a String. addRuleCondition adds a rule condition whenever this is non-null and
	 * non-empty, so "0" adds one just as "1" does.
	 */
	private String  signInType;// 0普通签到，1二维码签到
	/**
	 * Passed to addConditon along with signInType without any check, so it can be null even when a
	 * condition is added.
	 */
	private String  signInTypeContent;// 二维码签到截止时间

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public void setClassID(String classID){
		this.classID = classID;
	}

	public String getClassID(){
		return classID;
	}

	public void setTrainingYear(Integer trainingYear){
		this.trainingYear = trainingYear;
	}

	public Integer getTrainingYear(){
		return trainingYear;
	}

	public void setTrainingPhase(Integer trainingPhase){
		this.trainingPhase = trainingPhase;
	}

	public Integer getTrainingPhase(){
		return trainingPhase;
	}

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setTrainingClassType(Integer trainingClassType) {
        this.trainingClassType = trainingClassType;
    }

    public Integer getTrainingClassType() {
        return trainingClassType;
    }
	
	public void setClassCategory(Integer classCategory){
		this.classCategory = classCategory;
	}

	public Integer getClassCategory(){
		return classCategory;
	}
	
	public void setTrainingType(String trainingType){
		this.trainingType = trainingType;
	}

	public String getTrainingType(){
		return trainingType;
	}
	
	public void setTrainingCategory(String trainingCategory){
		this.trainingCategory = trainingCategory;
	}

	public String getTrainingCategory(){
		return trainingCategory;
	}
	
	public void setLearningHour(Double learningHour){
		this.learningHour = learningHour;
	}

	public Double getLearningHour(){
		return learningHour;
	}
	
	public void setStartDate(Date startDate){
		this.startDate = startDate;
	}

	public Date getStartDate(){
		return startDate;
	}
	
	public void setEndDate(Date endDate){
		this.endDate = endDate;
	}

	public Date getEndDate(){
		return endDate;
	}
	
	public void setClassPlanNum(Integer classPlanNum){
		this.classPlanNum = classPlanNum;
	}

	public Integer getClassPlanNum(){
		return classPlanNum;
	}
	
	public void setEnterMode(Integer enterMode){
		this.enterMode = enterMode;
	}

	public Integer getEnterMode(){
		return enterMode;
	}

	public Integer getSignInWay() {
		return signInWay;
	}

	public void setSignInWay(Integer signInWay) {
		this.signInWay = signInWay;
	}

	public void setIsOpenEnter(Integer isOpenEnter){
		this.isOpenEnter = isOpenEnter;
	}

	public Integer getIsOpenEnter(){
		return isOpenEnter;
	}
	
	public void setIsAssignEnterOrg(Integer isAssignEnterOrg){
		this.isAssignEnterOrg = isAssignEnterOrg;
	}

	public Integer getIsAssignEnterOrg(){
		return isAssignEnterOrg;
	}

	public void setEnterStartDate(Date enterStartDate){
		this.enterStartDate = enterStartDate;
	}

	public Date getEnterStartDate(){
		return enterStartDate;
	}

	public void setEnterEndDate(Date enterEndDate){
		this.enterEndDate = enterEndDate;
	}

	public Date getEnterEndDate(){
		return enterEndDate;
	}
	
	public void setIsEnterApproval(Integer isEnterApproval){
		this.isEnterApproval = isEnterApproval;
	}

	public Integer getIsEnterApproval(){
		return isEnterApproval;
	}

	public void setTrainingContent(String trainingContent){
		this.trainingContent = trainingContent;
	}

	public String getTrainingContent(){
		return trainingContent;
	}

	public void setHostUnit(String hostUnit){
		this.hostUnit = hostUnit;
	}

	public String getHostUnit(){
		return hostUnit;
	}

	public String getHostUnitName() {
		return hostUnitName;
	}

	public void setHostUnitName(String hostUnitName) {
		this.hostUnitName = hostUnitName;
	}

	public void setCoUnit(String coUnit){
		this.coUnit = coUnit;
	}

	public String getCoUnit(){
		return coUnit;
	}

	public void setClassState(Integer classState){
		this.classState = classState;
	}

	public Integer getClassState(){
		return classState;
	}

	public Integer getEnterState() {
		return enterState;
	}

	public void setEnterState(Integer enterState) {
		this.enterState = enterState;
	}

	public void setPublishState(Integer publishState){
		this.publishState = publishState;
	}

	public Integer getPublishState(){
		return publishState;
	}

	public void setAuditState(Integer auditState){
		this.auditState = auditState;
	}

	public Integer getAuditState(){
		return auditState;
	}

    public void setReportState(Integer reportState) {
        this.reportState = reportState;
    }

    public Integer getReportState() {
        return reportState;
    }

    public void setSpecialRequirement(String specialRequirement) {
        this.specialRequirement = specialRequirement;
    }
	
	public String getSpecialRequirement(){
		return specialRequirement;
	}
	
	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}

	public Date getCreateDate(){
		return createDate;
	}
	
	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}

	public String getCreateUser(){
		return createUser;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}
	
	public String getScopeCode(){
		return scopeCode;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes to its elements show up
	 * in this object; the setter likewise keeps the caller's array.
	 */
	public String[] getEnterPosition() {
		return enterPosition;
	}

	public void setEnterPosition(String[] enterPosition) {
		this.enterPosition = enterPosition;
	}

	public String getCoUnitName() {
		return coUnitName;
	}

	public void setCoUnitName(String coUnitName) {
		this.coUnitName = coUnitName;
	}

	public String getEnterOrgName() {
		return enterOrgName;
	}

	public void setEnterOrgName(String enterOrgName) {
		this.enterOrgName = enterOrgName;
	}

	public String getStartDateStr() {
		return startDateStr;
	}

	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}

	public String getEndDateStr() {
		return endDateStr;
	}

	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}

	public Integer getReportedUserNum() {
		return reportedUserNum;
	}

	public void setReportedUserNum(Integer reportedUserNum) {
		this.reportedUserNum = reportedUserNum;
	}

	public Integer getNoAuditUserNum() {
		return noAuditUserNum;
	}

	public void setNoAuditUserNum(Integer noAuditUserNum) {
		this.noAuditUserNum = noAuditUserNum;
	}

	public String getReportOrgName() {
		return reportOrgName;
	}

	public void setReportOrgName(String reportOrgName) {
		this.reportOrgName = reportOrgName;
	}

	/**
	 * Read by addRuleCondition, which treats null and the empty string alike as no sign-in type.
	 */
	public String getSignInType() {
		return signInType;
	}

	public void setSignInType(String signInType) {
		this.signInType = signInType;
	}

	public String getSignInTypeContent() {
		return signInTypeContent;
	}

	public void setSignInTypeContent(String signInTypeContent) {
		this.signInTypeContent = signInTypeContent;
	}
}
