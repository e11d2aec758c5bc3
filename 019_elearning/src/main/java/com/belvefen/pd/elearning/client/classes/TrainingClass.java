/*
 * Describes one training class as a plain bean with a getter and setter per field. It carries
 * scheduling and enrollment settings, host and co-organizing units, several workflow states, text
 * filters and statistics fields such as reportedUserNum and classCourseNum. It is the type
 * argument of TrainingClassQuery in FaceClassFeign.getClassInfo, so its property names form part
 * of the payload exchanged with that service. The int and String constants name codes for the
 * state fields, but no method here validates a value against them. Several constant groups reuse
 * the numbers 1 to 3.
 */
package com.belvefen.pd.elearning.client.classes;

import java.util.Date;

/**
 * 培训班
 * 
 */
public class TrainingClass {
	
	/**
	 * 网络培训班
	 */
	public static final int TRAINING_CLASS_TYPE_ONLINE = 1;
	
	/**
	 * 面授培训班
	 */
	public static final int TRAINING_CLASS_TYPE_FACE = 2;
	
	/**
	 * 期
	 */
	public static final int CLASS_CATEGORY_Q = 1;
	
	/**
	 * 单独班级
	 */
	public static final int CLASS_CATEGORY_D = 2;
	
	/**
	 * 课程
	 */
	public static final int CLASS_CATEGORY_K = 3;
	
	/**
	 * 是
	 */
	public static final int STATE_PUBLISH_Y = 1;
	
	/**
	 * 否
	 */
	public static final int STATE_PUBLISH_N = 2;
	
	/**
	 * 未开班
	 */
	public static final int STATE_CLASS_NO_START = 1;
	
	/**
	 * 开班
	 */
	public static final int STATE_CLASS_START = 2;
	
	/**
	 * 结束
	 */
	public static final int STATE_CLASS_END = 3;
	
	/**
	 * 未开始
	 */
	public static final int STATE_ENTER_NO_START = 1;
	
	/**
	 * 开始
	 */
	public static final int STATE_ENTER_START = 2;
	
	/**
	 * 结束
	 */
	public static final int STATE_ENTER_END = 3;
	
	/**
	 * 是
	 */
	public static final int STATE_REPORT_Y = 1;
	
	/**
	 * 否
	 */
	public static final int STATE_REPORT_N = 2;
	
	/**
	 * 待提交
	 */
	public static final int AUDIT_STATE_BEGIN = 0;
	/**
	 * 待审核
	 */
	public static final int AUDIT_STATE_T = 1;
	/**
	 * 通过
	 */
	public static final int AUDIT_STATE_Y = 2;
	/**
	 * 未通过
	 */
	public static final int AUDIT_STATE_N = 3;
	/**
	 * 初始
	 */
	public static final int IS_ENABLE_Y = 1;
	/**
	 * 审核
	 */
	public static final int IS_ENABLE_N = 2;
	
	/**
	 * 自主报名
	 */
	public static final int ENTER_MODE_ZIZHU = 1;
	/**
	 * 组织录入
	 */
	public static final int ENTER_MODE_ZUZHI = 2;
	/**
	 * 点名报名
	 */
	public static final int ENTER_MODE_DIANMING = 3;
	/**
	 * 是
	 */
	public static final int IS_ENTER_APPROVAL_Y = 1;
	/**
	 * 否
	 */
	public static final int IS_ENTER_APPROVAL_N = 2;
	
	/**
	 * 是
	 */
	public static final int IS_ENTER_APPROVAL_UNIT_Y = 1;
	/**
	 * 否
	 */
	public static final int IS_ENTER_APPROVAL_UNIT_N = 2;

	/**
	 * 是
	 */
	public static final int IS_ASSIGN_ENTER_ORG_Y = 1;
	/**
	 * 否
	 */
	public static final int IS_ASSIGN_ENTER_ORG_N = 2;

	/**
	 * 主办单位内部
	 */
	public static final String HOST_UNIT_CATEGORY_IN = "HOST_UNIT_CATEGORY_1";
	/**
	 * 主办单位外部
	 */
	public static final String HOST_UNIT_CATEGORY_OUT = "HOST_UNIT_CATEGORY_2";
	
	/**
	 * Codes for signInWay, running 1 to 3. An unset signInWay is null, which matches none of them.
	 */
	public static final int SIGN_IN_WAY_COURSE = 1;
	/**
	 * Value 2, the same number as TRAINING_CLASS_TYPE_FACE and STATE_CLASS_START. Compare it only
	 * against signInWay, since the number alone doesn't identify the group.
	 */
	public static final int SIGN_IN_WAY_TIME_SLOT = 2;
	public static final int SIGN_IN_WAY_DAY = 3;

	/**
	 * 培训班id
	 */
    private String classID;
    
	/**
	 * 培训年度
	 */
    private Integer trainingYear;
    
	/**
	 * 培训期次
	 */
    private Integer trainingPhase;
    
	/**
	 * 培训班名称
	 */
    private String className;
    
	/**
	 * 培训班类型
	 */
    private Integer trainingClassType;
    
	/**
	 * 班级类别
	 */
    private Integer classCategory;
    
	/**
	 * 培训类型
	 */
    private String trainingType;
    
	/**
	 * 培训专题
	 */
    private String trainingCategory;
    
	/**
	 * 公共学时
	 */
    private Double learningHour;
    
	/**
	 * 开始时间
	 */
    private Date startDate;
    
	/**
	 * 结束时间
	 */
    private Date endDate;
    
	/**
	 * 计划招班人数
	 */
    private Integer classPlanNum;
    
	/**
	 * 报名方式
	 */
    private Integer enterMode;

	/**
	 * 签到方式
	 */
	private Integer signInWay;
	/**
	 * 是否开启报名
	 */
    private Integer isOpenEnter;
    
    /**
	 * 是否指定报名参训的单位
	 */
    private Integer isAssignEnterOrg;
    
	/**
	 * 报名开始时间
	 */
    private Date enterStartDate;
    
	/**
	 * 报名结束时间
	 */
    private Date enterEndDate;
    
	/**
	 * 是否需要审核
	 */
    private Integer isEnterApproval;
    
	/**
     * 联合审核
     */
    private Integer isEnterApprovalUnit;
    
	/**
	 * 培训内容
	 */
    private String trainingContent;
    
	/**
	 * 标准学时
	 */
    private Double standardHours;
    
	/**
	 * 主办单位类别
	 */
    private String hostUnitCategory;
    
	/**
	 * 主办单位
	 */
    private String hostUnit;
    
    /**
	 * 主办单位名称
	 */
    private String hostUnitName;
    
	/**
	 * 承办单位
	 */
    private String coUnit;
    
	/**
	 * 班级状态
	 */
    private Integer classState;
    
	/**
	 * 报名状态
	 */
    private Integer enterState;
    
	/**
	 * 是否发布同意
	 */
    private Integer publishState;
    
	/**
	 * 审核状态
	 */
    private Integer auditState;
    
	/**
	 * 上报状态
	 */
    private Integer reportState;
    
	/**
	 * 特殊情况说明
	 */
    private String specialRequirement;
    
	/**
	 * 创建时间
	 */
    private Date createDate;
    
	/**
	 * 创建人
	 */
    private String createUser;
    
	/**
	 * 第几期
	 */
    private String scopeCode;
    
	/**
	 * 是否禁用(1禁用,0开启)
	 */
    private Integer isEnable;
    
	/**
	 * 班级附件
	 */
    private String classAttachment;
    
	/**
	 * Separate from createDate. No setter here updates it automatically, so it only changes when
	 * setModifyDate is called.
	 */
	private Date modifyDate;
	
	/**
	 * Wrapper Integer, so null means no value was supplied. Code doing arithmetic on it must check
	 * for null before unboxing.
	 */
	private Integer certificateLastNum;

	/**
	 * 报名职务
	 */
	private String[] enterPosition;
	
	/**
	 * 承办单位
	 */
    private String coUnitName;
    
	/**
	 * 课程关联业务id
	 */
    private String businessID;
    
	/**
	 * 查询报名筛选字段—开始时间
	 */
    private String startDateStr;
    
	/**
	 * 查询报名筛选字段—结束时间
	 */
    private String endDateStr;
    
	/**
	 * 已上报
	 */
    private Integer reportedUserNum;
    
	/**
	 * 待上报
	 */
	private Integer noAuditUserNum;
	
	/**
	 * 上报机构
	 */
	private String reportOrgName;
	
	/**
	 * 入班状态
	 */
	private Integer classUserState;
	
	/**
	 * 级联管理的课程数量
	 */
	private Integer classCourseNum;
	
	/**
	 * 级联管理的课程累计学时
	 */
	private Double classCourseLearningHour;
	
	/**
	 * 个人获取学时
	 */
	private Double userLearningHour;
	
	/**
	 * 证书下载数
	 */
	private Integer certAwardNum;
	
	/**
	 * 入班记录领取最新证书时间
	 */
	private Date enterDateLast;
	/**
	 * 证书发放数量
	 */
	private Integer stuCertNum;
	/**
	 * 班级简介
	 */
	private String classIntroduction;
	
	/**
	 * Independent of certAwardNum; the two counts are set separately and nothing here keeps them
	 * consistent.
	 */
	public Integer getStuCertNum() {
		return stuCertNum;
	}

	public void setStuCertNum(Integer stuCertNum) {
		this.stuCertNum = stuCertNum;
	}

	public Integer getCertAwardNum() {
		return certAwardNum;
	}

	public void setCertAwardNum(Integer certAwardNum) {
		this.certAwardNum = certAwardNum;
	}

	/**
	 * Returns the stored Date reference itself, so mutating the result changes this object.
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

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

    /**
     * Performs no null or format check; any ID, including null or empty, is stored as given.
     */
    public void setClassID(String classID) {
        this.classID = classID;
    }

	public String getClassID() {
        return this.classID;
    }

	public void setTrainingYear(Integer trainingYear) {
        this.trainingYear = trainingYear;
    }

	/**
	 * An Integer year rather than a Date. It is null when unset, so unbox it only after a null
	 * check.
	 */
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

	/**
	 * For example, getTrainingClassType() == TRAINING_CLASS_TYPE_FACE unboxes the Integer and
	 * throws NullPointerException when the type is null.
	 * Integer.valueOf(TRAINING_CLASS_TYPE_FACE).equals(getTrainingClassType()) simply returns
	 * false instead.
	 */
	public Integer getTrainingClassType() {
        return this.trainingClassType;
    }

	public void setClassCategory(Integer classCategory) {
        this.classCategory = classCategory;
    }

	/**
	 * CLASS_CATEGORY_Q, CLASS_CATEGORY_D and CLASS_CATEGORY_K are 1, 2 and 3. A value outside that
	 * range is stored and returned without complaint.
	 */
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

	/**
	 * One of four Double hour fields, alongside standardHours, classCourseLearningHour and
	 * userLearningHour. None of them is derived from another inside this class, so each must be
	 * set on its own.
	 */
	public Double getLearningHour() {
        return this.learningHour;
    }

	/**
	 * No ordering check against endDate; any pair of dates, including nulls, is accepted.
	 */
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

	/**
	 * The enrollment window is stored apart from startDate and endDate. Nothing here checks that
	 * the window precedes or lies within the class period.
	 */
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

	/**
	 * IS_ENTER_APPROVAL_* and IS_ENTER_APPROVAL_UNIT_* both use 1 and 2. The two flags are
	 * separate fields, so setting one leaves the other unchanged.
	 */
	public void setIsEnterApproval(Integer isEnterApproval) {
        this.isEnterApproval = isEnterApproval;
    }

	public Integer getIsEnterApproval() {
        return this.isEnterApproval;
    }
	
    public Integer getIsEnterApprovalUnit() {
		return isEnterApprovalUnit;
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

	/**
	 * Unlike the Integer codes, this is a String code. Compare it with equals against
	 * HOST_UNIT_CATEGORY_IN or HOST_UNIT_CATEGORY_OUT, because == tests identity and fails for
	 * equal strings built at runtime or decoded from a payload.
	 */
	public void setHostUnitCategory(String hostUnitCategory) {
        this.hostUnitCategory = hostUnitCategory;
    }

	public String getHostUnitCategory() {
        return this.hostUnitCategory;
    }

	/**
	 * hostUnit and hostUnitName are set separately; changing one does not update the other.
	 */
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

	/**
	 * coUnit and coUnitName are independent fields, so both need setting to keep them matched.
	 */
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

	/**
	 * AUDIT_STATE_BEGIN is 0, making 0 a real code here, while null means no state was given. Code
	 * that defaults a null to 0 would read an unset class as awaiting submission.
	 */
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

	/**
	 * Stores any Integer as given; no mapping to the IS_ENABLE_* constants happens here.
	 */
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
	 * Returns the array itself, so changing an element through it changes this object. It is null
	 * when never set.
	 */
	public String[] getEnterPosition() {
		return enterPosition;
	}

	/**
	 * Keeps the caller's array without copying it, so later edits by the caller show through.
	 */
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
	 * A text form kept apart from startDate. Nothing here converts between the two, so they can
	 * disagree.
	 */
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
	 * Shares its name with ClassUser.classUserState but is a plain per-object value; nothing in
	 * this class reads it from a ClassUser.
	 */
	public Integer getClassUserState() {
		return classUserState;
	}

	public void setClassUserState(Integer classUserState) {
		this.classUserState = classUserState;
	}

	/**
	 * Null when unset; add or compare it only after a null check, since unboxing null throws.
	 */
	public Integer getClassCourseNum() {
		return classCourseNum;
	}

	public void setClassCourseNum(Integer classCourseNum) {
		this.classCourseNum = classCourseNum;
	}

	/**
	 * Separate from learningHour and classCourseLearningHour. Nothing here computes it from them
	 * or caps it by them.
	 */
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

	public String getClassIntroduction() {
		return classIntroduction;
	}

	public void setClassIntroduction(String classIntroduction) {
		this.classIntroduction = classIntroduction;
	}
	
}
