/*
 * Holds one training class record as a mutable bean: identity and naming fields, schedule and
 * enrollment dates, enrollment and sign-in settings, several state codes, and per-class counts and
 * hour totals. The public constants define the integer and string codes that the state and option
 * fields carry, so callers compare a field against the matching constant group. Each method only
 * reads or writes one field. Nothing validates, converts or derives values, so the caller must
 * keep related fields consistent, such as a date and its string form, or an enrollment window that
 * sits inside the class dates.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import java.util.Date;

public class TrainingClass {
	/**
	 * The constant groups reuse the same small numbers: 1 means online for trainingClassType,
	 * enterprise training for classCategory and published for publishState. A stored number only
	 * has meaning together with the field it sits in.
	 */
	public static final int TRAINING_CLASS_TYPE_ONLINE = 1; // 培训班类型  1 线上
	public static final int TRAINING_CLASS_TYPE_FACE = 2; // 培训班类型   2 面授

	public static final int CLASS_CATEGORY_Q = 1; // 培训班类型 1 企业培训
	public static final int CLASS_CATEGORY_D = 2; // 培训班类型  2 党政领导干部教育培训
	public static final int CLASS_CATEGORY_K = 3; // 培训班类型 3 课程

	/**
	 * Yes/no pairs in this class use 1 for yes and 2 for no rather than 1 and 0. A field holding 0
	 * or null matches neither constant.
	 */
	public static final int STATE_PUBLISH_Y = 1; // 发布状态  1 已发布
	public static final int STATE_PUBLISH_N = 2; // 发布状态  2 未发布

	public static final int STATE_CLASS_NO_START = 1; // 开班状态 1 未开班
	public static final int STATE_CLASS_START = 2; // 开班状态 2 开班中
	public static final int STATE_CLASS_END = 3; // 开班状态  3 已结束

	public static final int STATE_ENTER_NO_START = 1; // 报名时间状态  1 未开始报名
	public static final int STATE_ENTER_START = 2; // 报名时间状态  2 报名中
	public static final int STATE_ENTER_END = 3; // 报名时间状态  3 已结束

	public static final int STATE_REPORT_Y = 1; // 上报状态  1 已上报
	public static final int STATE_REPORT_N = 2; // 上报状态  2 未上报

	/**
	 * Unlike every other numeric group here, audit codes start at 0, the initial value. Code that
	 * treats 0 as unset would misread a record whose audit has not begun.
	 */
	public static final int AUDIT_STATE_BEGIN = 0; // 审核状态  0 已上报未审核（初始值）
	public static final int AUDIT_STATE_T = 1; // 审核状态  1 已提交
	public static final int AUDIT_STATE_Y = 2; // 审核状态  2 审核通过
	public static final int AUDIT_STATE_N = 3; // 审核状态  3 审核不通过

	public static final int IS_ENABLE_Y = 1; // 是否启用  1 启用
	public static final int IS_ENABLE_N = 2; // 是否启用  2 停用

	/**
	 * Enrollment mode codes run from 1 to 3, and enterMode is compared against these values.
	 */
	public static final int ENTER_MODE_ZIZHU = 1; // 报名方式  1 线上报名自助
	public static final int ENTER_MODE_ZUZHI = 2; // 报名方式  2 组织报名
	public static final int ENTER_MODE_DIANMING = 3; // 报名方式  3 线下报名点名

	public static final int IS_ENTER_APPROVAL_Y = 1; // 是否审批  1 需要审批
	public static final int IS_ENTER_APPROVAL_N = 2; // 是否审批  2 不需要审批

	public static final int IS_ENTER_APPROVAL_UNIT_Y = 1; // 是否审批单位  1 是
	public static final int IS_ENTER_APPROVAL_UNIT_N = 2; // 是否审批单位  2 否

	public static final int IS_ASSIGN_ENTER_ORG_Y = 1; // 是否指定报名组织  1 是
	public static final int IS_ASSIGN_ENTER_ORG_N = 2; // 是否指定报名组织  2 否

	/**
	 * Host unit categories are strings, not ints, so hostUnitCategory must be compared with
	 * equals. Using == on two String objects compares references and can return false even when
	 * the text is equal.
	 */
	public static final String HOST_UNIT_CATEGORY_IN = "HOST_UNIT_CATEGORY_1"; // 主办单位类型 1 内部主办
	public static final String HOST_UNIT_CATEGORY_OUT = "HOST_UNIT_CATEGORY_2"; // 主办单位类型 2 外部主办

	/**
	 * signInWay holds one of these three codes, so sign-in can be counted per course, per slot or
	 * per day.
	 */
	public static final int SIGN_IN_WAY_COURSE = 1; // 签到方式  1 课程
	public static final int SIGN_IN_WAY_TIME_SLOT = 2; // 签到方式  2 时段
	public static final int SIGN_IN_WAY_DAY = 3; // 签到方式  3 天

	/**
	 * All instance fields are boxed types, so each may be null. Comparing an Integer field with an
	 * int constant through == unboxes it and throws NullPointerException when the field is null.
	 * For example, getPublishState() == STATE_PUBLISH_Y throws on a freshly created object.
	 */
	private String classID; // 学习计划Id
	private Integer trainingYear; // 计划年度
	private Integer trainingPhase; // 期数
	private String className; // 培训班名称
	private Integer trainingClassType; // 培训班类型  1 网络培训 2 面授培训
	private Integer classCategory; // 培训班类型 1 企业培训 2 党政领导干部教育培训
	private String trainingType; // 培训类别
	private String trainingCategory; // 队伍类别
	/**
	 * Hour values are Double, so fractional hours such as 1.5 are kept. Sums can carry binary
	 * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private Double learningHour; // 培训天数 学时
	/**
	 * java.util.Date is mutable, and the setters store the reference they receive. If a caller
	 * later changes that Date object, this record's date changes with it.
	 */
	private Date startDate; // 开始时间
	private Date endDate; // 结束时间
	private Integer classPlanNum; // 培训班人数
	private Integer enterMode; // 报名方式  1 线上报名自助 2 组织报名
	private Integer signInWay; // 签到方式  1 课程 2 时段 3 天
	private Integer isOpenEnter; // 是否开启报名通道 1 是 2 否
	private Integer isAssignEnterOrg; // 是否指定报名组织 1 是 2 否
	/**
	 * These two dates bound the enrollment window. Nothing here checks that the start comes before
	 * the end, or that the window falls within startDate and endDate.
	 */
	private Date enterStartDate; // 报名开始时间
	private Date enterEndDate; // 报名结束时间
	private Integer isEnterApproval; // 是否审批 1 需要审批 2 不需要审批
	private Integer isEnterApprovalUnit; // 是否审批 1 需要审批 2 不需要审批
	private String trainingContent; // 培训内容
	private Double standardHours; // 学时要求
	private String hostUnitCategory; // 主办单位类型 1 内部主办 2 外部主办
	private String hostUnit; // 主办单位
	private String hostUnitName; // 主办单位名称
	private String coUnit; // 协办单位
	/**
	 * classState and enterState are stored codes, not computed from the dates in this class. They
	 * can disagree with the dates until whoever fills the object sets them.
	 */
	private Integer classState; // 开班状态 1 未开班 2 开班中 3 已结束
	private Integer enterState; // 报名时间状态 1 未开始报名 2 报名中 3 已结束
	private Integer publishState; // 发布状态  1 已发布 2 未发布
	private Integer auditState; // 审核状态  0 已上报未审核（初始值） 1 已提交 2 审核通过 3 审核不通过
	private Integer reportState; // 上报状态(上报时间)  1 已上报 2 未上报
	private String specialRequirement; // 特殊要求
	private Date createDate; // 新增时间
	private String createUser; // 新增用户
	private String scopeCode; // 创建组织
	private Integer isEnable; // 是否启用   1 启用 2 停用	
	private String classAttachment; // 培训封面
	private Date modifyDate; // 修改时间

	private Integer certificateLastNum; // 证书期数

	/**
	 * Reads enterDateLast, which is declared at the end of the class. Java lets methods use fields
	 * declared later in the body.
	 */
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

	/**
	 * businessID is declared further down, beside classCourseNum. Declaration order has no effect
	 * on these accessors.
	 */
	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getClassID() {
		return this.classID;
	}

	public void setTrainingYear(Integer trainingYear) {
		this.trainingYear = trainingYear;
	}

	public Integer getTrainingYear() {
		return this.trainingYear;
	}

	public void setTrainingPhase(Integer trainingPhase) {
		this.trainingPhase = trainingPhase;
	}

	public Integer getTrainingPhase() {
		return this.trainingPhase;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return this.className;
	}

	public void setTrainingClassType(Integer trainingClassType) {
		this.trainingClassType = trainingClassType;
	}

	public Integer getTrainingClassType() {
		return this.trainingClassType;
	}

	public void setClassCategory(Integer classCategory) {
		this.classCategory = classCategory;
	}

	public Integer getClassCategory() {
		return this.classCategory;
	}

	public void setTrainingType(String trainingType) {
		this.trainingType = trainingType;
	}

	public String getTrainingType() {
		return this.trainingType;
	}

	public void setTrainingCategory(String trainingCategory) {
		this.trainingCategory = trainingCategory;
	}

	public String getTrainingCategory() {
		return this.trainingCategory;
	}

	public void setLearningHour(Double learningHour) {
		this.learningHour = learningHour;
	}

	public Double getLearningHour() {
		return this.learningHour;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setClassPlanNum(Integer classPlanNum) {
		this.classPlanNum = classPlanNum;
	}

	public Integer getClassPlanNum() {
		return this.classPlanNum;
	}

	public void setEnterMode(Integer enterMode) {
		this.enterMode = enterMode;
	}

	public Integer getEnterMode() {
		return this.enterMode;
	}

	public Integer getSignInWay() {
		return signInWay;
	}

	public void setSignInWay(Integer signInWay) {
		this.signInWay = signInWay;
	}

	public void setIsOpenEnter(Integer isOpenEnter) {
		this.isOpenEnter = isOpenEnter;
	}

	public Integer getIsOpenEnter() {
		return this.isOpenEnter;
	}

	public void setIsAssignEnterOrg(Integer isAssignEnterOrg) {
		this.isAssignEnterOrg = isAssignEnterOrg;
	}

	public Integer getIsAssignEnterOrg() {
		return this.isAssignEnterOrg;
	}

	public void setEnterStartDate(Date enterStartDate) {
		this.enterStartDate = enterStartDate;
	}

	public Date getEnterStartDate() {
		return this.enterStartDate;
	}

	public void setEnterEndDate(Date enterEndDate) {
		this.enterEndDate = enterEndDate;
	}

	public Date getEnterEndDate() {
		return this.enterEndDate;
	}

	public void setIsEnterApproval(Integer isEnterApproval) {
		this.isEnterApproval = isEnterApproval;
	}

	public Integer getIsEnterApproval() {
		return this.isEnterApproval;
	}

	public Integer getIsEnterApprovalUnit() {
		return this.isEnterApprovalUnit;
	}

	public void setIsEnterApprovalUnit(Integer isEnterApprovalUnit) {
		this.isEnterApprovalUnit = isEnterApprovalUnit;
	}

	public void setTrainingContent(String trainingContent) {
		this.trainingContent = trainingContent;
	}

	public String getTrainingContent() {
		return this.trainingContent;
	}

	public void setStandardHours(Double standardHours) {
		this.standardHours = standardHours;
	}

	public Double getStandardHours() {
		return this.standardHours;
	}

	public void setHostUnitCategory(String hostUnitCategory) {
		this.hostUnitCategory = hostUnitCategory;
	}

	public String getHostUnitCategory() {
		return this.hostUnitCategory;
	}

	public void setHostUnit(String hostUnit) {
		this.hostUnit = hostUnit;
	}

	public String getHostUnit() {
		return this.hostUnit;
	}

	public String getHostUnitName() {
		return hostUnitName;
	}

	public void setHostUnitName(String hostUnitName) {
		this.hostUnitName = hostUnitName;
	}

	public void setCoUnit(String coUnit) {
		this.coUnit = coUnit;
	}

	public String getCoUnit() {
		return this.coUnit;
	}

	public void setClassState(Integer classState) {
		this.classState = classState;
	}

	public Integer getClassState() {
		return this.classState;
	}

	public Integer getEnterState() {
		return enterState;
	}

	public void setEnterState(Integer enterState) {
		this.enterState = enterState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public Integer getPublishState() {
		return this.publishState;
	}

	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}

	public Integer getAuditState() {
		return this.auditState;
	}

	public void setReportState(Integer reportState) {
		this.reportState = reportState;
	}

	public Integer getReportState() {
		return this.reportState;
	}

	public void setSpecialRequirement(String specialRequirement) {
		this.specialRequirement = specialRequirement;
	}

	public String getSpecialRequirement() {
		return this.specialRequirement;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public String getScopeCode() {
		return this.scopeCode;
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
	 * The getter returns the stored array itself, and the setter keeps the caller's array. Writing
	 * into either array changes this record's positions, and a null array means no positions were
	 * set.
	 */
	private String[] enterPosition; // 报名岗位

	public String[] getEnterPosition() {
		return enterPosition;
	}

	public void setEnterPosition(String[] enterPosition) {
		this.enterPosition = enterPosition;
	}

	private String coUnitName;

	public String getCoUnitName() {
		return coUnitName;
	}

	public void setCoUnitName(String coUnitName) {
		this.coUnitName = coUnitName;
	}

	/**
	 * Text forms of the class dates, kept apart from startDate and endDate. Setting one never
	 * updates the other, and no date format is enforced here.
	 */
	private String startDateStr; // 开始日期
	private String endDateStr; // 结束日期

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

	/**
	 * These counts are filled in from outside; the class does not compute them from any list. A
	 * null count means the value was not supplied, which is different from 0.
	 */
	private Integer reportedUserNum; // 已上报数
	private Integer noAuditUserNum; // 未审核数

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

	private String reportOrgName; // 上报组织

	public String getReportOrgName() {
		return reportOrgName;
	}

	public void setReportOrgName(String reportOrgName) {
		this.reportOrgName = reportOrgName;
	}

	/**
	 * No constant group in this class defines the codes for classUserState. Its values are
	 * whatever the code filling it assigns.
	 */
	private Integer classUserState; // 报名参训人员状态

	public Integer getClassUserState() {
		return classUserState;
	}

	public void setClassUserState(Integer classUserState) {
		this.classUserState = classUserState;
	}

	private String businessID;// 业务ID

	/**
	 * classCourseNum is stored as given. It is not tied to any collection of courses held by this
	 * object.
	 */
	private Integer classCourseNum; // 绑定课程数量

	public Integer getClassCourseNum() {
		return classCourseNum;
	}

	public void setClassCourseNum(Integer classCourseNum) {
		this.classCourseNum = classCourseNum;
	}

	/**
	 * userLearningHour, classCourseLearningHour and learningHour are three separate values, and
	 * none is derived from another here.
	 */
	private Double userLearningHour; // 参训人学时

	public Double getUserLearningHour() {
		return userLearningHour;
	}

	public void setUserLearningHour(Double userLearningHour) {
		this.userLearningHour = userLearningHour;
	}

	private Double classCourseLearningHour; // 班级提交参训人课程学时

	public Double getClassCourseLearningHour() {
		return classCourseLearningHour;
	}

	public void setClassCourseLearningHour(Double classCourseLearningHour) {
		this.classCourseLearningHour = classCourseLearningHour;
	}

	/**
	 * certAwardNum and stuCertNum are independent counters. Nothing here requires one to be at
	 * most the other, or checks that either is non-negative.
	 */
	private Integer certAwardNum; // 可发证数

	public Integer getCertAwardNum() {
		return certAwardNum;
	}

	public void setCertAwardNum(Integer certAwardNum) {
		this.certAwardNum = certAwardNum;
	}

	private Integer stuCertNum; // 学员数量中人数（不考虑是否上岗 不考虑是否过期 不考虑是否审核所有状态）

	public Integer getStuCertNum() {
		return stuCertNum;
	}

	public void setStuCertNum(Integer stuCertNum) {
		this.stuCertNum = stuCertNum;
	}

	/**
	 * Backs getEnterDateLast and setEnterDateLast near the top of the class. Like the other Date
	 * fields, it is stored by reference.
	 */
	private Date enterDateLast; // 终检报名截止时间

}
