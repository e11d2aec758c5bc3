/*
 * Holds one training class's settings and state as a mutable bean, where each field has a plain
 * getter and setter with no checks, conversion or defaults, so every field starts as null. The int
 * constants give the codes meant for the Integer type, category, state and mode fields, but
 * nothing in this class enforces them, so any value, including null, can be stored. Some fields
 * hold related data side by side, such as startDate with startDateStr, and setting one never
 * updates the other.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import java.util.Date;
import java.util.List;

@SuppressWarnings("serial")
public class TrainingClass {
	/**
	 * Codes for trainingClassType; both are positive, so an unset field stays null and matches
	 * neither.
	 */
	public final static int TRAINING_CLASS_TYPE_ONLINE = 1;//网络班级
	public final static int TRAINING_CLASS_TYPE_FACE = 2;//面授班

	/**
	 * Codes for classCategory, numbered 1 to 3 with no gaps.
	 */
	public final static int CLASS_CATEGORY_Q = 1;//任务内（中央调训）
	public final static int CLASS_CATEGORY_D = 2;//任务外（省内调训）
	public final static int CLASS_CATEGORY_K = 3;//课程

	/**
	 * Codes for publishState; every Y/N pair in this class uses 1 for yes and 2 for no, so a "no"
	 * is stored as 2, never as 0.
	 */
	public final static int STATE_PUBLISH_Y = 1;	//已发布
	public final static int STATE_PUBLISH_N = 2;	//未发布


	/**
	 * Codes for classState, ascending with the class's progress, so 1 < 2 < 3 follows its
	 * timeline.
	 */
	public final static int STATE_CLASS_NO_START = 1;	//未开讲
	public final static int STATE_CLASS_START = 2;	//已开讲
	public final static int STATE_CLASS_END = 3;	//已结束

	/**
	 * Codes for enterState, numbered like the classState codes; since both sets are bare ints,
	 * passing a classState constant where an enterState is expected compiles without complaint.
	 */
	public final static int STATE_ENTER_NO_START = 1;	//报名暂未开始
	public final static int STATE_ENTER_START = 2;	//报名已开始
	public final static int STATE_ENTER_END = 3;	//报名已结束

	/**
	 * Codes for reportState, following the 1-yes, 2-no pattern.
	 */
	public final static int STATE_REPORT_Y = 1;	//已上报
	public final static int STATE_REPORT_N = 2;	//未上报
	/**
	 * Codes for auditState; unlike the other groups this one starts at 0, so 0 is a real audit
	 * state here and not a sign of an unset value.
	 */
	public final static int AUDIT_STATE_BEGIN = 0;//初始
	public final static int AUDIT_STATE_T = 1;	//待提交
	public final static int AUDIT_STATE_Y = 2;	//已审核
	public final static int AUDIT_STATE_N = 3;	//已驳回

	/**
	 * Codes for isEnable.
	 */
	public final static int IS_ENABLE_Y = 1;	//启用
	public final static int IS_ENABLE_N = 2;	//禁用

	/**
	 * Codes for enterMode; together with ENTER_MODE_DIANMING below they run 1 to 3.
	 */
	public final static int ENTER_MODE_ZIZHU = 1;//自主报名
	public final static int ENTER_MODE_ZUZHI = 2;//组织报名

	public final static int ENTER_MODE_DIANMING = 3;//组织点名

	/**
	 * Codes for isEnterApproval, then for isAssignEnterOrg below; both follow the 1-yes, 2-no
	 * pattern.
	 */
	public final static int IS_ENTER_APPROVAL_Y = 1;
	public final static int IS_ENTER_APPROVAL_N = 2;

	public final static int IS_ASSIGN_ENTER_ORG_Y = 1;
	public final static int IS_ASSIGN_ENTER_ORG_N = 2;


    /**
     * Identifier of the class, null until setClassID is called.
     */
    private String classID;
	/**
	 * Kept separately from classID; nothing here ties the two values together.
	 */
	private String businessID;

    public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	//培训年度
	private Integer trainingYear;
	//培训期次
	private Integer trainingPhase;
	//班级名称
	private String className;
	//培训类型
	private Integer trainingClassType;
	//班级类别
	private Integer classCategory;
	//培训类别
	private String trainingType;
	//培训种类
	private String trainingCategory;
	//学时
	private Double learningHour;
	//计划开始时间
	private Date startDate;
	//计划结束时间
	private Date endDate;
	//班级计划人数
	private Integer classPlanNum;
	//报名方式
	private Integer enterMode;
	//点名方式
	private Integer signInWay;
	//是否开放报名
	private Integer isOpenEnter;
	//是否指定报名单位
	private Integer isAssignEnterOrg;
	//报名开始时间
	private Date enterStartDate;
	//报名结束时间
	private Date enterEndDate;
	//是否需要报名审批
	private Integer isEnterApproval;


	//培训内容
	private String trainingContent;
	//学时数
	private Double standardHours;
	//主办单位类别
	private String hostUnitCategory;
	//主办单位
	private String hostUnit;
	//主办单位名称
	private String hostUnitName;
	//协办单位
	private String coUnit;
	//班级状态
	private Integer classState;
	//报名状态
	private Integer enterState;
	//发布状态
	private Integer publishState;
	//审核状态
	private Integer auditState;
	//上报状态
	private Integer reportState;
	//特殊要求
	private String specialRequirement;
	//创建时间
	private Date createDate;
	//创建人
	private String createUser;
	//数据归属编码
	private String scopeCode;

	/**
	 * Meant to hold IS_ENABLE_Y or IS_ENABLE_N.
	 */
	private Integer isEnable;

	//允许报名岗位
	private String[] enterPosition;

	//协办单位名称
	private String coUnitName;

	//允许报名单位
	private List<ClassEnterOrg> enterOrg;

	//计划开始时间
	private String startDateStr;

	//计划结束时间
	private String endDateStr;

	/**
	 * Count held as an Integer, so null means it was never filled, which differs from a count of
	 * zero.
	 */
	private Integer reportedUserNum;

	/**
	 * Same null-versus-zero rule as reportedUserNum.
	 */
	private Integer noAuditUserNum;

	//上报单位名称
	private String reportOrgName;

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String getClassID() {
		return classID;
	}

	public void setTrainingYear(Integer trainingYear) {
		this.trainingYear = trainingYear;
	}

	public Integer getTrainingYear() {
		return trainingYear;
	}

	public void setTrainingPhase(Integer trainingPhase) {
		this.trainingPhase = trainingPhase;
	}

	public Integer getTrainingPhase() {
		return trainingPhase;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Accepts any Integer; only TRAINING_CLASS_TYPE_ONLINE and TRAINING_CLASS_TYPE_FACE are
	 * defined for this field.
	 */
	public void setTrainingClassType(Integer trainingClassType) {
		this.trainingClassType = trainingClassType;
	}

	public Integer getTrainingClassType() {
		return trainingClassType;
	}

	public void setClassCategory(Integer classCategory) {
		this.classCategory = classCategory;
	}

	public Integer getClassCategory() {
		return classCategory;
	}

	public void setTrainingType(String trainingType) {
		this.trainingType = trainingType;
	}

	public String getTrainingType() {
		return trainingType;
	}

	public void setTrainingCategory(String trainingCategory) {
		this.trainingCategory = trainingCategory;
	}

	public String getTrainingCategory() {
		return trainingCategory;
	}

	public void setLearningHour(Double learningHour) {
		this.learningHour = learningHour;
	}

	public Double getLearningHour() {
		return learningHour;
	}

	/**
	 * Stores the given Date object itself, so later changes to that object show through
	 * getStartDate; startDateStr is left as it was.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Same sharing rule as setStartDate; endDateStr is left as it was.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setClassPlanNum(Integer classPlanNum) {
		this.classPlanNum = classPlanNum;
	}

	public Integer getClassPlanNum() {
		return classPlanNum;
	}

	/**
	 * Takes any Integer; the ENTER_MODE constants define 1, 2 and 3.
	 */
	public void setEnterMode(Integer enterMode) {
		this.enterMode = enterMode;
	}

	public Integer getEnterMode() {
		return enterMode;
	}

	public Integer getSignInWay() {
		return signInWay;
	}

	public void setSignInWay(Integer signInWay) {
		this.signInWay = signInWay;
	}

	public void setTrainingContent(String trainingContent) {
		this.trainingContent = trainingContent;
	}

	public String getTrainingContent() {
		return trainingContent;
	}

	public void setStandardHours(Double standardHours) {
		this.standardHours = standardHours;
	}

	public Double getStandardHours() {
		return standardHours;
	}

	public String getHostUnitCategory() {
		return hostUnitCategory;
	}

	public void setHostUnitCategory(String hostUnitCategory) {
		this.hostUnitCategory = hostUnitCategory;
	}

	public void setHostUnit(String hostUnit) {
		this.hostUnit = hostUnit;
	}

	public String getHostUnit() {
		return hostUnit;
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
		return coUnit;
	}

    public void setClassState(Integer classState) {
        this.classState = classState;
    }

    /**
     * Returns an Integer; comparing it with == to an int constant unboxes it and throws
     * NullPointerException while the field is unset.
     */
    public Integer getClassState() {
        return classState;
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
        return publishState;
    }

    /**
     * Any Integer is stored; 0 matches AUDIT_STATE_BEGIN rather than meaning "none".
     */
    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public Integer getAuditState() {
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

	public String getSpecialRequirement() {
		return specialRequirement;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public Integer getIsOpenEnter() {
		return isOpenEnter;
	}

	public void setIsOpenEnter(Integer isOpenEnter) {
		this.isOpenEnter = isOpenEnter;
	}

	public Integer getIsAssignEnterOrg() {
		return isAssignEnterOrg;
	}

	public void setIsAssignEnterOrg(Integer isAssignEnterOrg) {
		this.isAssignEnterOrg = isAssignEnterOrg;
	}

	public Date getEnterStartDate() {
		return enterStartDate;
	}

	public void setEnterStartDate(Date enterStartDate) {
		this.enterStartDate = enterStartDate;
	}

	public Date getEnterEndDate() {
		return enterEndDate;
	}

	public void setEnterEndDate(Date enterEndDate) {
		this.enterEndDate = enterEndDate;
	}

	public Integer getIsEnterApproval() {
		return isEnterApproval;
	}

	public void setIsEnterApproval(Integer isEnterApproval) {
		this.isEnterApproval = isEnterApproval;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this object
	 * too.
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
	 * Returns the stored list itself; callers and this object share it.
	 */
	public List<ClassEnterOrg> getEnterOrg() {
		return enterOrg;
	}

	public void setEnterOrg(List<ClassEnterOrg> enterOrg) {
		this.enterOrg = enterOrg;
	}


	/**
	 * Text form of the start date, kept apart from startDate; neither setter touches the other
	 * field.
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
}
