/*
 * Carries one training class between TrainingClassBasicService and its callers. The service takes
 * it in addTrainingClass and the update methods, and returns it from getTrainingClass and the list
 * queries. TrainingClassFace and TrainingClassOnLine extend it for face-to-face and online
 * classes. The public constants are the codes that the state, mode and flag fields hold, and every
 * two-valued yes/no pair uses 1 for yes and 2 for no. Every instance field is a reference type, so
 * null means a value was never set, and each accessor only stores or returns its field with no
 * checks or conversions.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;

import java.util.Date;
import java.util.List;

public class TrainingClass {

	/** 培训班类别：线上 */
	public static final int TRAINING_CLASS_TYPE_ONLINE = 1;
	/** 培训班类别：集中面授 */
	public static final int TRAINING_CLASS_TYPE_FACE = 2;

	/** 班级类别：企业第一责任人 */
	public static final int CLASS_CATEGORY_Q = 1;
	/** 班级类别：两个覆盖 */
	public static final int CLASS_CATEGORY_D = 2;
	/** 班级类别：其他 */
	public static final int CLASS_CATEGORY_K = 3;

	/** 是否发布：是 */
	public static final int STATE_PUBLISH_Y = 1;
	/** 是否发布：否 */
	public static final int STATE_PUBLISH_N = 2;

	/** 班级状态：草稿 */
	public static final int STATE_CLASS_DRAFT = 1;
	/** 班级状态：发布中 */
	public static final int STATE_CLASS_AUDIT_IN = 2;
	/** 班级状态：修改中 */
	public static final int STATE_CLASS_MODIFY = 3;
	/** 班级状态：待发布 */
	public static final int STATE_CLASS_PUBLISH_WAIT = 4;
	/** 班级状态：待开训 */
	public static final int STATE_CLASS_NO_START = 5;
	/** 班级状态：培训中 */
	public static final int STATE_CLASS_START = 6;
	/** 班级状态：结训 */
	public static final int STATE_CLASS_END = 7;
	/** 班级状态：已删除 */
	public static final int STATE_CLASS_DEL = 8;

	/** 报名状态：未开始 */
	public static final int STATE_ENTER_NO_START = 1;
	/** 报名状态：进行中 */
	public static final int STATE_ENTER_START = 2;
	/** 报名状态：已结束 */
	public static final int STATE_ENTER_END = 3;

	/** 上报状态：已上报 */
	public static final int STATE_REPORT_Y = 1;
	/** 上报状态：未上报 */
	public static final int STATE_REPORT_N = 2;

	/** 审核状态：拟定 */
	public static final int AUDIT_STATE_BEGIN = 0;
	/** 审核状态：待审核 */
	public static final int AUDIT_STATE_T = 1;
	/** 审核状态：通过 */
	public static final int AUDIT_STATE_Y = 2;
	/** 审核状态：驳回 */
	public static final int AUDIT_STATE_N = 3;

	/** 是否启用：是 */
	public static final int IS_ENABLE_Y = 1;
	/** 是否启用：否 */
	public static final int IS_ENABLE_N = 2;

	/** 报考方式：自助报名 */
	public static final int ENTER_MODE_ZIZHU = 1;
	/** 报考方式：组织指派 */
	public static final int ENTER_MODE_ZUZHI = 2;
	/** 报考方式：自主申报 */
	public static final int ENTER_MODE_DIANMING = 3;
	
	/** 是否报考审批：是 */
	public static final int IS_ENTER_APPROVAL_Y = 1;
	/** 是否报考审批：否 */
	public static final int IS_ENTER_APPROVAL_N = 2;
	
	/** 是否主办单位审核：是 */
	public static final int IS_ENTER_APPROVAL_UNIT_Y = 1;
	/** 是否主办单位审核：否 */
	public static final int IS_ENTER_APPROVAL_UNIT_N = 2;
	
	/** 是否开放指定考生名单：是 */
	public static final int IS_ASSIGN_ENTER_ORG_Y = 1;
	/** 是否开放指定考生名单：否 */
	public static final int IS_ASSIGN_ENTER_ORG_N = 2;

	/** 主办单位类别：内部单位 */
	public static final String HOST_UNIT_CATEGORY_IN = "HOST_UNIT_CATEGORY_1";
	/** 主办单位类别：外部单位 */
	public static final String HOST_UNIT_CATEGORY_OUT = "HOST_UNIT_CATEGORY_2";

	/** 签到方式：按课签到 */
	public static final int SIGN_IN_WAY_COURSE = 1;
	/** 签到方式：按时段签到 */
	public static final int SIGN_IN_WAY_TIME_SLOT = 2;
	/** 签到方式：按天签到 */
	public static final int SIGN_IN_WAY_DAY = 3;
	
	/**
	 * A String code, unlike the int constants above, so it can only be compared with a String
	 * field and with equals rather than ==.
	 */
	public static final String TRAINING_TYPE_DX="TRAINING_TYPE_DX";
	
	/**
	 * SIGNINTYPE_SCANQR and SIGNINTYPE_WIFI are String codes, so they fit a String field such as
	 * signInType but not the Integer signInWay, whose codes are the SIGN_IN_WAY_* ints.
	 */
	public static final String SIGNINTYPE_SCANQR="scanQr";
	
	public static final String SIGNINTYPE_WIFI="wifi";

	/**
	 * Key passed as classID to getTrainingClass, getClassEnterOrg, delClassEnterOrg,
	 * getFaceClassDays and getOnlineClassCourseIDs, and in arrays to deleteTrainingClass,
	 * updateTrainingClassPublish and updateTrainingClassReport.
	 */
	private String classID;	//培训班ID
	/**
	 * Passed beside className to validClassName and beside classID to getFaceClassDays and
	 * getOnlineClassCourseIDs, so lookups in those methods also depend on the year.
	 */
	private Integer trainingYear;	//培训年度
	private Integer trainingPhase;	//培训期数
	private String className;	//培训班名称
	private String classForeignLanguageName;	//班级外语名称 (the class's chat group name)
	/**
	 * Holds TRAINING_CLASS_TYPE_ONLINE (1) or TRAINING_CLASS_TYPE_FACE (2). The setter accepts any
	 * Integer, and nothing here ties this value to which subclass the object is.
	 */
	private Integer trainingClassType;	//培训班类型
	/**
	 * Holds a CLASS_CATEGORY_* code from 1 to 3, and other values are not rejected.
	 */
	private Integer classCategory;	//班级类别
	private String trainingType;	//培训班种类
	private String trainingCategory;	//培训类别
	/**
	 * A Double, so fractional hours such as 1.5 fit. standardHours, classCourseLearningHour and
	 * userLearningHour are stored separately, and none of them is derived from this value here.
	 */
	private Double learningHour;	//培训班学时
	/**
	 * java.util.Date is mutable and the getter returns the same instance, so changing a returned
	 * date changes this object's startDate as well. The same holds for every Date field.
	 */
	private Date startDate;	//培训班开始日期
	private Date endDate;	//培训班结束日期
	private Integer classPlanNum;	//计划人数
	/**
	 * Holds an ENTER_MODE_* code of 1, 2 or 3.
	 */
	private Integer enterMode;	//报考方式
	/**
	 * An Integer code kept apart from the String signInType, and setting one leaves the other
	 * unchanged.
	 */
	private Integer signInWay; //签到方式 1 按课签到；2 按时段签到; 3 按天签到
	private Integer isOpenEnter;	//是否开放报考
	/**
	 * Uses IS_ASSIGN_ENTER_ORG_Y (1) or IS_ASSIGN_ENTER_ORG_N (2). The organisation entries
	 * themselves are held in enterOrg.
	 */
	private Integer isAssignEnterOrg;	//是否开放指定考生名单
	/**
	 * No check here keeps enterStartDate before enterEndDate. enterState is set on its own rather
	 * than computed from these two dates.
	 */
	private Date enterStartDate;	//报名开始日期
	private Date enterEndDate;	//报名结束日期
	/**
	 * isEnterApproval uses IS_ENTER_APPROVAL_Y/N and isEnterApprovalUnit uses
	 * IS_ENTER_APPROVAL_UNIT_Y/N, both 1 or 2, so 0 is neither yes nor no.
	 */
	private Integer isEnterApproval;	//是否报名审批
	private Integer isEnterApprovalUnit;	//是否主办单位审核
	private String trainingContent;	//培训内容
	private Double standardHours;	//学时标准
	/**
	 * Holds the String code HOST_UNIT_CATEGORY_IN or HOST_UNIT_CATEGORY_OUT, so it must be
	 * compared with equals.
	 */
	private String hostUnitCategory;	//主办单位类别
	private String hostUnit;	//主办单位
	/**
	 * Not derived from hostUnit here. It stays null unless a caller sets it separately.
	 */
	private String hostUnitName;	//主办单位字典中文（与前端交流数据使用）
	private String coUnit;	//协办单位
	/**
	 * Holds a STATE_CLASS_* code from 1 to 8; for example, 6 is STATE_CLASS_START. The setter
	 * allows a jump from any code to any other, so it enforces no order of transitions.
	 */
	private Integer classState;	//班级状态
	/**
	 * Holds a STATE_ENTER_* code of 1, 2 or 3.
	 */
	private Integer enterState;	//报名状态
	/**
	 * Holds STATE_PUBLISH_Y (1) or STATE_PUBLISH_N (2), the same Integer that
	 * updateTrainingClassPublish takes for a batch of classIDs.
	 */
	private Integer publishState;	//是否发布
	/**
	 * Unlike the flags, the audit codes start at 0 with AUDIT_STATE_BEGIN. Here 0 is a real state,
	 * and null is what marks an unset value.
	 */
	private Integer auditState;	//审核状态
	/**
	 * Holds STATE_REPORT_Y (1) or STATE_REPORT_N (2), matching the Integer that
	 * updateTrainingClassReport takes.
	 */
	private Integer reportState;	//是否上报
	private String specialRequirement;	//特殊要求说明
	private Date createDate;	//创建时间
	private String createUser;	//创建人
	private String scopeCode;	//所属范围
	/**
	 * Holds IS_ENABLE_Y (1) or IS_ENABLE_N (2).
	 */
	private Integer isEnable;	//是否启用
	private String classAttachment;
	private Date modifyDate;
	/**
	 * TrainingClassOnLine overrides both accessors with its own field. On an online instance,
	 * getCertificateLastNum and setCertificateLastNum therefore never read or write this one.
	 */
	private Integer certificateLastNum;	// 结训证后续号
	private String coverImage;					//封面图片
	private String coverImageID;			//封面图片id
	/** 报考岗位 */
	private String[] enterPosition;
	/**协办单位名称*/
	private String coUnitName;
	/** 考生对象范围*/
	private List<ClassEnterOrg> enterOrg;
	
	/**
	 * A text form kept beside startDate, as endDateStr is beside endDate. No setter updates its
	 * partner, so a caller that changes one must change the other.
	 */
	private String startDateStr;
	private String endDateStr;
	/**
	 * The counts are plain stored values. Nothing here derives noAuditUserNum from
	 * reportedUserNum, or any count from another.
	 */
	private Integer reportedUserNum;   //已上报人数
	private Integer noAuditUserNum;    //未审核人数
	private String reportOrgName;   //上报单位
	/**
	 * Uses the same codes, 1 to 8, as the STATE_CLASS_* constants, so those constants can be
	 * compared against it.
	 */
	private Integer classUserState;  //学员在班级的状态  1班级草稿2班级审核中3班级修改中4班级待发布5班级待开训6班级培训中7班级结训8班级已删
	/**
	 * Key taken by validClassName, the businessID overloads of addClassEnterPosition and
	 * addClassEnterOrg, listClassEnterPosition and listClassEnterOrg. getClassEnterOrg and
	 * delClassEnterOrg key by classID instead.
	 */
	private String businessID;  //审核业务ID
	private Integer classCourseNum;  //班级组课包课程数
	private Double classCourseLearningHour;  //班级组课包课程学时
	/**
	 * The getter returns this list itself, so changes a caller makes to it are seen by this
	 * object.
	 */
	private List<FsmFlowdetail>  classUserAuditInfo; //班级用户审核信息
	private Double userLearningHour;     //用户学时
	private Integer certAwardNum;   //颁发证书数量
	private Date enterDateLast;     //报名失效时间
	private Integer stuCertNum;	    //学员证书编号
	/**
	 * Its codes 1, 2 and 3 coincide numerically with AUDIT_STATE_T, AUDIT_STATE_Y and
	 * AUDIT_STATE_N.
	 */
	private Integer isPass; 		//班级用户审核状态    1审核中 2审核通过 3 审核驳回
	/**
	 * signInTypeContent is set independently, so its text is not rebuilt when signInType changes.
	 */
	private String signInType;		//签到方式
	private String signInTypeContent;//签到方式显示内容
	
	private Integer passNum; //审核通过人数
	private Integer noPassNum;//审核驳回人数
	/**
	 * Stored as given, and nothing keeps userNum equal to passNum plus noPassNum. For example, 10
	 * with 6 passed and 3 rejected is accepted.
	 */
	private Integer userNum;  //参训学员审核总人次
	
	public Integer getUserNum() {
		return userNum;
	}

	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}

	public Integer getPassNum() {
		return passNum;
	}

	public void setPassNum(Integer passNum) {
		this.passNum = passNum;
	}

	public Integer getNoPassNum() {
		return noPassNum;
	}

	public void setNoPassNum(Integer noPassNum) {
		this.noPassNum = noPassNum;
	}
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

	public Date getEnterDateLast() {
		return enterDateLast;
	}

	public void setEnterDateLast(Date enterDateLast) {
		this.enterDateLast = enterDateLast;
	}

	public Integer getCertificateLastNum() {
		return certificateLastNum;
	}

	public void setCertificateLastNum(Integer certificateLastNum) {
		this.certificateLastNum = certificateLastNum;
	}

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
	public void setClassName(String className){
		this.className = className;
	}
	public String getClassName(){
		return className;
	}
	public void setTrainingClassType(Integer trainingClassType){
		this.trainingClassType = trainingClassType;
	}
	public Integer getTrainingClassType(){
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
	public Integer getSignInWay () {
		return signInWay;
	}

	public void setSignInWay (Integer signInWay) {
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
	public Integer getIsEnterApprovalUnit() {
		return isEnterApprovalUnit;
	}

	public void setIsEnterApprovalUnit(Integer isEnterApprovalUnit) {
		this.isEnterApprovalUnit = isEnterApprovalUnit;
	}

	public void setTrainingContent(String trainingContent){
		this.trainingContent = trainingContent;
	}
	public String getTrainingContent(){
		return trainingContent;
	}
	public void setStandardHours(Double standardHours){
		this.standardHours = standardHours;
	}
	public Double getStandardHours(){
		return standardHours;
	}
	public void setHostUnitCategory(String hostUnitCategory){
		this.hostUnitCategory = hostUnitCategory;
	}
	public String getHostUnitCategory(){
		return hostUnitCategory;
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
	public void setReportState(Integer reportState){
		this.reportState = reportState;
	}
	public Integer getReportState(){
		return reportState;
	}
	public void setSpecialRequirement(String specialRequirement){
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
	public void setScopeCode(String scopeCode){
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

	public String getClassAttachment() {
		return classAttachment;
	}

	public void setClassAttachment(String classAttachment) {
		this.classAttachment = classAttachment;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
	/**
	 * Returns the stored array itself, not a copy. It has the same String[] shape that
	 * addClassEnterPosition(businessID, enterPosition) takes.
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

	/**
	 * Returns the stored list itself, with the same List<ClassEnterOrg> shape that
	 * addClassEnterOrg(businessID, enterOrg) takes. A null list stays null.
	 */
	public List<ClassEnterOrg> getEnterOrg() {
		return enterOrg;
	}

	public void setEnterOrg(List<ClassEnterOrg> enterOrg) {
		this.enterOrg = enterOrg;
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

	public Integer getClassUserState() {
		return classUserState;
	}

	public void setClassUserState(Integer classUserState) {
		this.classUserState = classUserState;
	}

	public Integer getClassCourseNum() {
		return classCourseNum;
	}

	public void setClassCourseNum(Integer classCourseNum) {
		this.classCourseNum = classCourseNum;
	}

	public List<FsmFlowdetail> getClassUserAuditInfo() {
		return classUserAuditInfo;
	}

	public void setClassUserAuditInfo(List<FsmFlowdetail> classUserAuditInfo) {
		this.classUserAuditInfo = classUserAuditInfo;
	}

	public Double getUserLearningHour() {
		return userLearningHour;
	}

	public void setUserLearningHour(Double userLearningHour) {
		this.userLearningHour = userLearningHour;
	}

	public Double getClassCourseLearningHour() {
		return classCourseLearningHour;
	}

	public void setClassCourseLearningHour(Double classCourseLearningHour) {
		this.classCourseLearningHour = classCourseLearningHour;
	}

	public Integer getCertAwardNum() {
		return certAwardNum;
	}

	public void setCertAwardNum(Integer certAwardNum) {
		this.certAwardNum = certAwardNum;
	}

	public Integer getStuCertNum() {
		return stuCertNum;
	}

	public void setStuCertNum(Integer stuCertNum) {
		this.stuCertNum = stuCertNum;
	}

	public Integer getIsPass() {
		return isPass;
	}

	public void setIsPass(Integer isPass) {
		this.isPass = isPass;
	}
	
	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getCoverImageID() {
		return coverImageID;
	}

	public void setCoverImageID(String coverImageID) {
		this.coverImageID = coverImageID;
	}

	public String getClassForeignLanguageName() {
		return classForeignLanguageName;
	}
	public void setClassForeignLanguageName(String classForeignLanguageName) {
		this.classForeignLanguageName = classForeignLanguageName;
	}

}
