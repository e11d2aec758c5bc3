/*
 * Carries one training class record with its plan, enrolment, organiser, state and audit data, and
 * is the type parameter of the query that MsTrainingClassFeignClient sends. It has no behaviour
 * beyond plain getters and setters. The int constants give the codes several Integer fields hold,
 * but no setter checks a value against them. Every field starts null, including the boxed numbers,
 * so comparing a getter's result with == against an int constant unboxes it and throws
 * NullPointerException when the field was never set.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.classes;

import java.util.Date;
import java.util.List;

/**
 * <p>Title:TrainingClass.java</p>
 *
 */
public class TrainingClass {

    /**
     * 培训班类型	在线班
     */
    public final static int TRAINING_CLASS_TYPE_ONLINE = 1;
    /**
     * 培训班类型	面授班
     */
    public final static int TRAINING_CLASS_TYPE_FACE = 2;

    /**
     * 班级分类	Q类
     */
    public final static int CLASS_CATEGORY_Q = 1;
    /**
     * 班级分类	D类
     */
    public final static int CLASS_CATEGORY_D = 2;
    /**
     * 班级分类	K类
     */
    public final static int CLASS_CATEGORY_K = 3;

    /**
     * 是否发布	已发布
     */
    public final static int STATE_PUBLISH_Y = 1;
    /**
     * 是否发布	未发布
     */
    public final static int STATE_PUBLISH_N = 2;

    /**
     * 班级状态	未开始
     */
    public final static int STATE_CLASS_NO_START = 1;
    /**
     * 班级状态	进行中
     */
    public final static int STATE_CLASS_START = 2;
    /**
     * 班级状态	已结束
     */
    public final static int STATE_CLASS_END = 3;


    /**
     * 报名状态	未开始
     */
    public final static int STATE_ENTER_NO_START = 1;
    /**
     * 报名状态	进行中
     */
    public final static int STATE_ENTER_START = 2;
    /**
     *报名状态	已结束
     */
    public final static int STATE_ENTER_END = 3;

    /**
     * 是否公示	已公示
     */
    public final static int STATE_REPORT_Y = 1;
    /**
     * 是否公示	未公示
     */
    public final static int STATE_REPORT_N = 2;

    /**
     * 审核状态	未发起
     */
    public final static int AUDIT_STATE_BEGIN = 0;

    /**
     * 审核状态	审核中
     */
    public final static int AUDIT_STATE_T = 1;
    /**
     * 审核状态	审核通过
     */
    public final static int AUDIT_STATE_Y = 2;
    /**
     * 审核状态	审核不通过
     */
    public final static int AUDIT_STATE_N = 3;

    /**
     * 是否可用	可用
     */
    public final static int IS_ENABLE_Y = 1;
    /**
     * 是否可用	不可用
     */
    public final static int IS_ENABLE_N = 2;

    /**
     * 报名方式	自主报名
     */
    public final static int ENTER_MODE_ZIZHU = 1;
    /**
     * 报名方式	组织报名
     */
    public final static int ENTER_MODE_ZUZHI = 2;
    /**
     * 报名方式	点名报名
     */
    public final static int ENTER_MODE_DIANMING = 3;


    /**
     * 是否需审批	是
     */
    public final static int IS_ENTER_APPROVAL_Y = 1;
    /**
     * 是否需审批	否
     */
    public final static int IS_ENTER_APPROVAL_N = 2;


    /**
     * 是否指定上级单位	是
     */
    public final static int IS_ASSIGN_ENTER_ORG_Y = 1;
    /**
     * 是否指定上级单位	否
     */
    public final static int IS_ASSIGN_ENTER_ORG_N = 2;

    /**
     * The accessors are getClassID and setClassID, so the bean property is classID with a capital
     * ID, as with businessID below.
     */
    private String classID;
    /**
     * Year and phase are separate Integers; nothing here combines them or limits their range.
     */
    private Integer trainingYear;
    private Integer trainingPhase;
    private String className;
    /**
     * Holds TRAINING_CLASS_TYPE_ONLINE (1) or TRAINING_CLASS_TYPE_FACE (2), matched by the shared
     * label; the same two values are also declared in MsTrainingClassFeignClient.
     */
    private Integer trainingClassType;
    /**
     * Uses the CLASS_CATEGORY codes 1, 2 and 3.
     */
    private Integer classCategory;
    /**
     * Unlike the coded fields around them, trainingType and trainingCategory are Strings, so none
     * of the int constants apply to them.
     */
    private String trainingType;
    private String trainingCategory;
    /**
     * Total hours and standard hours are both Doubles set independently; neither is computed from
     * the other or from the dates.
     */
    private Double learningHour;
    /**
     * Training start and end are separate from the enrolment dates below and from startDateStr and
     * endDateStr; no method here checks that start precedes end.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Planned head count; it is not compared here with reportedUserNum or any other count.
     */
    private Integer classPlanNum;

    private Integer enterMode;
    /**
     * No constants in this class define codes for signInWay or isOpenEnter, so their values are
     * whatever the setter was given.
     */
    private Integer signInWay;
    private Integer isOpenEnter;
    /**
     * Yes/no flags here use 1 for yes and 2 for no, as IS_ASSIGN_ENTER_ORG_Y and
     * IS_ASSIGN_ENTER_ORG_N show. Code that reads 0 as no, or treats any non-zero value as yes,
     * would take a stored 2 for yes.
     */
    private Integer isAssignEnterOrg;
    private Date enterStartDate;
    private Date enterEndDate;
    /**
     * Uses IS_ENTER_APPROVAL_Y (1) and IS_ENTER_APPROVAL_N (2).
     */
    private Integer isEnterApproval;
    private String trainingContent;
    private Double standardHours;


    /**
     * hostUnit and hostUnitName, like coUnit and coUnitName, are separate values with separate
     * setters; setting one of a pair leaves the other unchanged.
     */
    private String hostUnitCategory;
    private String hostUnit;
    private String hostUnitName;
    private String coUnit;
    /**
     * classState and enterState use the same codes, 1 not started, 2 in progress and 3 ended, from
     * the STATE_CLASS and STATE_ENTER constants, but each is set on its own.
     */
    private Integer classState;
    private Integer enterState;
    /**
     * Uses STATE_PUBLISH_Y (1) for published and STATE_PUBLISH_N (2) for not published.
     */
    private Integer publishState;
    /**
     * Audit codes start at 0: AUDIT_STATE_BEGIN 0 not started, AUDIT_STATE_T 1 in review,
     * AUDIT_STATE_Y 2 passed and AUDIT_STATE_N 3 rejected. An unset field is null, not 0, so it
     * does not equal AUDIT_STATE_BEGIN.
     */
    private Integer auditState;
    /**
     * Uses STATE_REPORT_Y (1) and STATE_REPORT_N (2).
     */
    private Integer reportState;
    private String specialRequirement;
    /**
     * createDate and createUser are plain values set by callers; this class does not stamp them on
     * construction.
     */
    private Date createDate;
    private String createUser;
    /**
     * Nothing in this class links this field to the scope code header passed to getClassInfo.
     */
    private String scopeCode;
    /**
     * Uses IS_ENABLE_Y (1) and IS_ENABLE_N (2).
     */
    private Integer isEnable;

    /**
     * The getter returns this array itself, and the setter stores the caller's array. Changes to
     * its elements on either side therefore show up in this object.
     */
    private String[] enterPosition;
    private String coUnitName;
    /**
     * Shared like enterPosition: the List is stored and returned as is, with no copy and no
     * replacement of null by an empty list.
     */
    private List<ClassEnterOrg> enterOrg;

    /**
     * String forms of the dates, set on their own; setStartDate does not update startDateStr, so
     * the two can disagree.
     */
    private String startDateStr;
    private String endDateStr;
    /**
     * These counts are held as given; nothing here derives them from enterOrg or any other data.
     */
    private Integer reportedUserNum;
    private Integer noAuditUserNum;
    private String reportOrgName;//被征集单位名称
    /**
     * As with classID, the accessors use a capital ID, so the property is businessID.
     */
    private String businessID;
    /**
     * No matching constants exist in this class, so any Integer, or null, is accepted.
     */
    private Integer contentType;

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    /**
     * 设置班级ID
     *
     * @param classID
     */
    public void setClassID(String classID) {
        this.classID = classID;
    }

    /**
     * 获取班级ID
     *
     * @return
     */
    public String getClassID() {
        return this.classID;
    }

    /**
     * 设置培训年度
     *
     * @param trainingYear
     */
    public void setTrainingYear(Integer trainingYear) {
        this.trainingYear = trainingYear;
    }

    /**
     * 获取培训年度
     *
     * @return
     */
    public Integer getTrainingYear() {
        return this.trainingYear;
    }

    /**
     * 设置培训期次
     *
     * @param trainingPhase
     */
    public void setTrainingPhase(Integer trainingPhase) {
        this.trainingPhase = trainingPhase;
    }

    /**
     * 获取培训期次
     *
     * @return
     */
    public Integer getTrainingPhase() {
        return this.trainingPhase;
    }

    /**
     * 设置班级名称
     *
     * @param className
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * 获取班级名称
     *
     * @return
     */
    public String getClassName() {
        return this.className;
    }

    /**
     * 设置培训班类型
     *
     * @param trainingClassType
     */
    public void setTrainingClassType(Integer trainingClassType) {
        this.trainingClassType = trainingClassType;
    }

    /**
     * 获取培训班类型
     *
     * @return
     */
    public Integer getTrainingClassType() {
        return this.trainingClassType;
    }

    /**
     * 设置班级分类
     *
     * @param classCategory
     */
    public void setClassCategory(Integer classCategory) {
        this.classCategory = classCategory;
    }

    /**
     * 获取班级分类
     *
     * @return
     */
    public Integer getClassCategory() {
        return this.classCategory;
    }

    /**
     * 设置培训形式
     *
     * @param trainingType
     */
    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    /**
     * 获取培训形式
     *
     * @return
     */
    public String getTrainingType() {
        return this.trainingType;
    }

    /**
     * 设置培训类别
     *
     * @param trainingCategory
     */
    public void setTrainingCategory(String trainingCategory) {
        this.trainingCategory = trainingCategory;
    }

    /**
     * 获取培训类别
     *
     * @return
     */
    public String getTrainingCategory() {
        return this.trainingCategory;
    }

    /**
     * 设置总学时
     *
     * @param learningHour
     */
    public void setLearningHour(Double learningHour) {
        // The Double is stored as given; a null total stays null rather than becoming 0.
        this.learningHour = learningHour;
    }

    /**
     * 获取总学时
     *
     * @return
     */
    public Double getLearningHour() {
        return this.learningHour;
    }

    /**
     * 设置培训开始时间
     *
     * @param startDate
     */
    public void setStartDate(Date startDate) {
        // Stores the Date reference passed in. Date is mutable, so later changes the caller makes
        // to that object change this record too.
        this.startDate = startDate;
    }

    /**
     * 获取培训开始时间
     *
     * @return
     */
    public Date getStartDate() {
        return this.startDate;
    }

    /**
     * 设置培训结束时间
     *
     * @param endDate
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * 获取培训结束时间
     *
     * @return
     */
    public Date getEndDate() {
        return this.endDate;
    }


    /**
     * 设置计划人数
     *
     * @param classPlanNum
     */
    public void setClassPlanNum(Integer classPlanNum) {
        this.classPlanNum = classPlanNum;
    }

    /**
     * 获取计划人数
     *
     * @return
     */
    public Integer getClassPlanNum() {
        return this.classPlanNum;
    }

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

    public void setIsOpenEnter(Integer isOpenEnter) {
        this.isOpenEnter = isOpenEnter;
    }

    public Integer getIsOpenEnter() {
        return isOpenEnter;
    }

    public void setIsAssignEnterOrg(Integer isAssignEnterOrg) {
        this.isAssignEnterOrg = isAssignEnterOrg;
    }

    public Integer getIsAssignEnterOrg() {
        return isAssignEnterOrg;
    }

    /**
     * 设置报名开始时间
     *
     * @param enterStartDate
     */
    public void setEnterStartDate(Date enterStartDate) {
        this.enterStartDate = enterStartDate;
    }

    /**
     * 获取报名开始时间
     *
     * @return
     */
    public Date getEnterStartDate() {
        return this.enterStartDate;
    }

    /**
     * 设置报名结束时间
     *
     * @param enterEndDate
     */
    public void setEnterEndDate(Date enterEndDate) {
        this.enterEndDate = enterEndDate;
    }

    /**
     * 获取报名结束时间
     *
     * @return
     */
    public Date getEnterEndDate() {
        return this.enterEndDate;
    }

    /**
     * 设置是否需审批
     *
     * @param isEnterApproval
     */
    public void setIsEnterApproval(Integer isEnterApproval) {
        this.isEnterApproval = isEnterApproval;
    }

    /**
     * 获取是否需审批
     *
     * @return
     */
    public Integer getIsEnterApproval() {
        return this.isEnterApproval;
    }

    /**
     * 设置培训内容
     *
     * @param trainingContent
     */
    public void setTrainingContent(String trainingContent) {
        this.trainingContent = trainingContent;
    }

    /**
     * 获取培训内容
     *
     * @return
     */
    public String getTrainingContent() {
        return this.trainingContent;
    }

    /**
     * 设置标准学时
     *
     * @param standardHours
     */
    public void setStandardHours(Double standardHours) {
        this.standardHours = standardHours;
    }

    /**
     * 获取标准学时
     *
     * @return
     */
    public Double getStandardHours() {
        return this.standardHours;
    }

    /**
     * 设置主办单位类别
     *
     * @param hostUnitCategory
     */
    public void setHostUnitCategory(String hostUnitCategory) {
        this.hostUnitCategory = hostUnitCategory;
    }

    /**
     * 获取主办单位类别
     *
     * @return
     */
    public String getHostUnitCategory() {
        return this.hostUnitCategory;
    }

    /**
     * 设置主办单位
     *
     * @param hostUnit
     */
    public void setHostUnit(String hostUnit) {
        this.hostUnit = hostUnit;
    }

    /**
     * 获取主办单位
     *
     * @return
     */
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
     * 设置协办单位
     *
     * @param coUnit
     */
    public void setCoUnit(String coUnit) {
        this.coUnit = coUnit;
    }

    /**
     * 获取协办单位
     *
     * @return
     */
    public String getCoUnit() {
        return this.coUnit;
    }

    /**
     * 设置班级状态
     *
     * @param classState
     */
    public void setClassState(Integer classState) {
        // Values outside STATE_CLASS_NO_START to STATE_CLASS_END are stored without complaint.
        this.classState = classState;
    }

    /**
     * 获取班级状态
     *
     * @return
     */
    public Integer getClassState() {
        return this.classState;
    }

    public Integer getEnterState() {
        return enterState;
    }

    public void setEnterState(Integer enterState) {
        this.enterState = enterState;
    }

    /**
     * 设置是否发布
     *
     * @param publishState
     */
    public void setPublishState(Integer publishState) {
        this.publishState = publishState;
    }

    /**
     * 获取是否发布
     *
     * @return
     */
    public Integer getPublishState() {
        return this.publishState;
    }

    /**
     * 设置审核状态
     *
     * @param auditState
     */
    public void setAuditState(Integer auditState) {
        // Any Integer is accepted, so a value outside 0 to 3, or null, is stored as is.
        this.auditState = auditState;
    }

    /**
     * 获取审核状态
     *
     * @return
     */
    public Integer getAuditState() {
        return this.auditState;
    }

    /**
     * 设置状态，是否公示
     *
     * @param reportState
     */
    public void setReportState(Integer reportState) {
        this.reportState = reportState;
    }

    /**
     * 获取状态，是否公示
     *
     * @return
     */
    public Integer getReportState() {
        return this.reportState;
    }

    /**
     * 设置特殊要求
     *
     * @param specialRequirement
     */
    public void setSpecialRequirement(String specialRequirement) {
        this.specialRequirement = specialRequirement;
    }

    /**
     * 获取特殊要求
     *
     * @return
     */
    public String getSpecialRequirement() {
        return this.specialRequirement;
    }

    /**
     * 设置创建时间
     *
     * @param createDate
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * 获取创建时间
     *
     * @return
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * 设置创建人
     *
     * @param createUser
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * 获取创建人
     *
     * @return
     */
    public String getCreateUser() {
        return this.createUser;
    }

    /**
     * 设置数据范围
     *
     * @param scopeCode
     */
    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    /**
     * 获取数据范围
     *
     * @return
     */
    public String getScopeCode() {
        return this.scopeCode;
    }

    /**
     * Returns the raw Integer, so callers must check for null before comparing it with IS_ENABLE_Y
     * as an int.
     */
    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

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

    /**
     * As with the other counts, a null here is distinct from 0 and is not replaced when read.
     */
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
