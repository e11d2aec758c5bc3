/*
 * Holds one training class as a plain mutable bean: private fields, matching getters and setters,
 * and no logic, validation or defaulting, so every field is null until a setter runs. The public
 * constants are the coded values that the integer and string status fields are compared against.
 * Nothing in the class ties a field to its constant group or rejects a value outside it. Callers
 * therefore keep related fields consistent themselves, such as the Date and String forms of the
 * training dates, or the class, enrolment, publish and audit states, since each can be set on its
 * own and in any order.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;

import java.util.Date;
import java.util.List;

/**
 * The numeric fields are boxed (Integer, Double), so an unset value is null. Comparing a getter
 * result with an int constant using == unboxes it and throws NullPointerException on null, so
 * check for null first or use Objects.equals with a boxed constant.
 */
public class TrainingClass {

    /**
     * Codes for trainingClassType. The setter stores any integer, including values other than 1
     * and 2, so a caller branching on these needs a default case.
     */
    public static final int TRAINING_CLASS_TYPE_ONLINE = 1;// 网络班
    public static final int TRAINING_CLASS_TYPE_FACE = 2;// 面授班

    /**
     * Consecutive codes 1 to 3, matched by name to classCategory; only the last one carries a
     * label here.
     */
    public static final int CLASS_CATEGORY_Q = 1;
    public static final int CLASS_CATEGORY_D = 2;
    public static final int CLASS_CATEGORY_K = 3;// 科级班

    /**
     * Yes is 1 and no is 2, not 1 and 0, so a stored 0 or null matches neither constant and has to
     * be handled as a separate case.
     */
    public static final int STATE_PUBLISH_Y = 1;// 已发布
    public static final int STATE_PUBLISH_N = 2;// 未发布

    /**
     * Lifecycle codes 1 to 8 are plain ints with no transition rules in this class; setClassState
     * accepts a jump from draft (1) straight to deleted (8) as readily as the next step.
     */
    public static final int STATE_CLASS_DRAFT = 1;// 草稿
    /**
     * These mirror AUDIT_STATE_T (1) and AUDIT_STATE_N (3) under different numbers: in review is 2
     * here but 1 there, while returned is 3 in both. A value cannot be copied between classState
     * and auditState without mapping.
     */
    public static final int STATE_CLASS_AUDIT_IN = 2;// 审核中
    public static final int STATE_CLASS_MODIFY = 3;// 被退回
    public static final int STATE_CLASS_PUBLISH_WAIT = 4;// 待发布
    public static final int STATE_CLASS_NO_START = 5;// 未开始
    public static final int STATE_CLASS_START = 6;// 进行中
    public static final int STATE_CLASS_END = 7;// 已结束
    /**
     * Deletion is a state value rather than the absence of a record, so a bean read with
     * classState 8 still describes a class, and code reading classState must exclude it itself.
     */
    public static final int STATE_CLASS_DEL = 8;// 已删除

    /**
     * Enrolment window codes are separate from the lifecycle codes, so a bean can hold enterState
     * 2 and classState 5 at the same time; neither field is derived from the other here.
     */
    public static final int STATE_ENTER_NO_START = 1;// 报名未开始
    public static final int STATE_ENTER_START = 2;// 报名中
    public static final int STATE_ENTER_END = 3;// 报名已结束

    /**
     * Same yes 1 and no 2 convention as the publish flag, matched by name to reportState.
     */
    public static final int STATE_REPORT_Y = 1;// 已报送
    public static final int STATE_REPORT_N = 2;// 未报送

    /**
     * This group starts at 0 for not submitted, unlike the groups that start at 1, so 0 is a real
     * auditState and only null means unset.
     */
    public static final int AUDIT_STATE_BEGIN = 0;// 未提交
    public static final int AUDIT_STATE_T = 1;// 审核中
    public static final int AUDIT_STATE_Y = 2;// 审核通过
    public static final int AUDIT_STATE_N = 3;// 被退回

    /**
     * Yes 1 and no 2 again, matched by name to isEnable.
     */
    public static final int IS_ENABLE_Y = 1;
    public static final int IS_ENABLE_N = 2;

    /**
     * Enrolment modes 1 to 3 for enterMode; a value outside them is stored unchanged.
     */
    public static final int ENTER_MODE_ZIZHU = 1;// 自主报名
    public static final int ENTER_MODE_ZUZHI = 2;// 组织报名
    public static final int ENTER_MODE_DIANMING = 3;// 点名报名

    /**
     * The person-approval and unit-approval pairs reuse the same numbers 1 and 2, so a bare value
     * does not tell which approval it belongs to. Read it from its own field, isEnterApproval or
     * isEnterApprovalUnit.
     */
    public static final int IS_ENTER_APPROVAL_Y = 1;// 报名启用人员审核
    public static final int IS_ENTER_APPROVAL_N = 2;// 报名不启用人员审核
    public static final int IS_ENTER_APPROVAL_UNIT_Y = 1;// 报名启用单位审批
    public static final int IS_ENTER_APPROVAL_UNIT_N = 2;// 报名不启用单位审批

    /**
     * Yes 1 and no 2 for isAssignEnterOrg, following the other flag pairs.
     */
    public static final int IS_ASSIGN_ENTER_ORG_Y = 1;//指定学员所属机构
    public static final int IS_ASSIGN_ENTER_ORG_N = 2;//不指定人员所属

    /**
     * Host unit category is a String code, not an int, so compare hostUnitCategory with equals.
     * Using == between strings compares references and can fail for equal text built elsewhere.
     */
    public static final String HOST_UNIT_CATEGORY_IN = "HOST_UNIT_CATEGORY_1";// 中直
    public static final String HOST_UNIT_CATEGORY_OUT = "HOST_UNIT_CATEGORY_2";// 国外

    /**
     * Counting modes 1 to 3 are held as an Integer in signInWay. They are a separate setting from
     * the mobile sign-in type strings below, which are held in signInType.
     */
    public static final int SIGN_IN_WAY_COURSE = 1;//课程计数
    public static final int SIGN_IN_WAY_TIME_SLOT = 2;//时段计数
    public static final int SIGN_IN_WAY_DAY = 3;//天计数

    /**
     * The only training type code defined here. trainingType is a String, so compare it with
     * equals.
     */
    public static final String TRAINING_TYPE_DX = "TRAINING_TYPE_DX";

    //手机签到方式
    public static final String SIGNINTYPE_SCANQR = "scanQr";
    /**
     * signInType takes one of these two strings. signInTypeContent is set separately, and nothing
     * here checks it against the chosen type.
     */
    public static final String SIGNINTYPE_WIFI = "wifi";

    //主键ID
    private String classID;

    //培训年度
    private Integer trainingYear;

    //培训期次
    private Integer trainingPhase;

    //期次名称
    private String className;

    //班级类型：1网络班，2面授班
    private Integer trainingClassType;

    //培训对象类别
    private Integer classCategory;

    //培训类别
    private String trainingType;

    //研修类别:分国别、专题、跟班
    private String trainingCategory;

    //建议学时
    private Double learningHour;

    //培训开始时间
    private Date startDate;

    //培训结束时间
    private Date endDate;

    //拟办班期数
    private Integer classPlanNum;

    //报名方式
    private Integer enterMode;

    //签到计数方式
    private Integer signInWay;

    //报名是否启用
    private Integer isOpenEnter;

    //是否分配报名单位
    private Integer isAssignEnterOrg;

    //报名开始时间
    private Date enterStartDate;

    //报名结束时间
    private Date enterEndDate;

    //报名是否启用人员审批
    private Integer isEnterApproval;

    //报名是否启用单位审批
    private Integer isEnterApprovalUnit;

    //培训内容
    private String trainingContent;

    //参考标准学时
    private Double standardHours;

    //主办单位行政级别
    private String hostUnitCategory;

    //主办单位
    private String hostUnit;

    //主办单位名称
    private String hostUnitName;

    //协办单位
    private String coUnit;

    //状态
    private Integer classState;

    //报名状态
    private Integer enterState;

    //发布状态
    private Integer publishState;

    //审核状态
    private Integer auditState;

    //报送状态
    private Integer reportState;

    //特殊要求
    private String specialRequirement;

    //创建时间
    private Date createDate;

    //创建人
    private String createUser;

    //范围编码
    private String scopeCode;

    //是否启用
    private Integer isEnable;

    //班级附件
    private String classAttachment;

    //修改时间
    private Date modifyDate;

    //证书最后编号
    private Integer certificateLastNum;

    //封面图片
    private String coverImage;

    //封面图片ID
    private String coverImageID;

    //报名限制岗位
    private String[] enterPosition;

    //协办单位名称
    private String coUnitName;

    //报名限制机构
    private List<ClassEnterOrg> enterOrg;

    //培训开始时间字符串类型
    private String startDateStr;

    //培训结束时间字符串类型
    private String endDateStr;

    //已报送人数
    private Integer reportedUserNum;

    //待审核人数
    private Integer noAuditUserNum;

    //报送单位名称
    private String reportOrgName;

    //班级学员状态
    private Integer classUserState;

    //班级学员业务主键
    private String businessID;

    //完成培训课程数量
    private Integer classCourseNum;

    //(网络班)已完成课程学时总和
    private Double classCourseLearningHour;

    //班级学员个人信息的审核信息，用于班级学员模块审核信息返回
    private List<FsmFlowdetail> classUserAuditInfo;

    //（用户）学员已学课程所包含的学时总和
    private Double userLearningHour;

    //学员获得证书
    private Integer certAwardNum;

    //报名结束离班级开始最近时间
    private Date enterDateLast;

    //学员证书数量
    private Integer stuCertNum;

    //是否通过
    private Integer isPass;

    //签到方式 现场签到（scanQr） wifi签到（wifi）
    private String signInType;

    //签到方式内容
    private String signInTypeContent;

    //班级报名通过人数
    private Integer passNum;

    //班级报名未通过人数
    private Integer noPassNum;

    //班级学员总人数
    private Integer userNum;

    //培训课程性质
    private String classNature;

    //培训国别
    private String classCountry;

    //外宾师资同行
    private String classTeacher;

    //是否报批-0否，1是
    private String isApproval;

    //期次字符串
    private String trainingPhaseString;

    //班级外语名称
    private String classForeignLanguageName;

    //班级评估
    private ClassAssessment classAssessmentBean;

    //创建人姓名
    private String createUserName;

    //网络班学习方式：1常规班，2菁英班
    private Integer onlineType;

    //调查问卷ID
    private String questionnaireID;


    /**
     * Described as a study mode for online classes, yet no constants are defined for it. Nothing
     * here checks or clears it when trainingClassType is the face-to-face code.
     */
    public Integer getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(Integer onlineType) {
        this.onlineType = onlineType;
    }

    /**
     * createUserName is stored independently of createUser; setting one leaves the other as it
     * was.
     */
    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }


    /**
     * userNum, passNum and noPassNum are independent counters. No code here keeps passNum plus
     * noPassNum equal to userNum or related in any other way, so each must be set by the caller.
     */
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

    /**
     * The getter hands back the stored Date object itself, so calling setTime on the result
     * changes this bean's value as well; the same holds for every Date getter here.
     */
    public Date getEnterDateLast() {
        return enterDateLast;
    }

    public void setEnterDateLast(Date enterDateLast) {
        this.enterDateLast = enterDateLast;
    }

    /**
     * Null until set. A caller that computes the next certificate number by adding one must handle
     * null first, since unboxing null throws.
     */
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
     * classID is the record key, and the setter accepts null or an empty string without complaint.
     */
    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassID() {
        return classID;
    }

    /**
     * trainingYear and trainingPhase are numbers, while trainingPhaseString holds a separate text
     * form; setting one does not refresh the other.
     */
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

    /**
     * Hours are Double and not rounded here, so summed hours can carry binary error, for example
     * 0.1 plus 0.2 gives 0.30000000000000004.
     */
    public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }

    public Double getLearningHour() {
        return learningHour;
    }

    /**
     * startDate and endDate are not checked against each other, so a call can leave endDate
     * earlier than startDate.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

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

    public void setEnterMode(Integer enterMode) {
        this.enterMode = enterMode;
    }

    public Integer getEnterMode() {
        return enterMode;
    }

    /**
     * Stores an Integer matched by name to the SIGN_IN_WAY_ codes, with no range check.
     */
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
     * The enrolment window is not checked against its own end or against the training dates, so
     * enterStartDate may fall after enterEndDate or after startDate.
     */
    public void setEnterStartDate(Date enterStartDate) {
        this.enterStartDate = enterStartDate;
    }

    public Date getEnterStartDate() {
        return enterStartDate;
    }

    public void setEnterEndDate(Date enterEndDate) {
        this.enterEndDate = enterEndDate;
    }

    public Date getEnterEndDate() {
        return enterEndDate;
    }

    public void setIsEnterApproval(Integer isEnterApproval) {
        this.isEnterApproval = isEnterApproval;
    }

    public Integer getIsEnterApproval() {
        return isEnterApproval;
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
        return trainingContent;
    }

    public void setStandardHours(Double standardHours) {
        this.standardHours = standardHours;
    }

    public Double getStandardHours() {
        return standardHours;
    }

    public void setHostUnitCategory(String hostUnitCategory) {
        this.hostUnitCategory = hostUnitCategory;
    }

    public String getHostUnitCategory() {
        return hostUnitCategory;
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

    /**
     * Takes any Integer; the STATE_CLASS_ codes 1 to 8 are matched to it by name only.
     */
    public void setClassState(Integer classState) {
        this.classState = classState;
    }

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
     * Here 0 means not submitted (AUDIT_STATE_BEGIN), so a check of the form "auditState > 0"
     * excludes a valid state.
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

    /**
     * Yes 1 and no 2, as in IS_ENABLE_Y and IS_ENABLE_N; null is neither.
     */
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
     * Returns the array itself, not a copy, so writing an element through the result changes this
     * bean, and the setter likewise keeps the caller's array.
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
     * The list is shared by reference both ways, and a null list and an empty list stay distinct,
     * so callers iterating it must check for null.
     */
    public List<ClassEnterOrg> getEnterOrg() {
        return enterOrg;
    }

    public void setEnterOrg(List<ClassEnterOrg> enterOrg) {
        this.enterOrg = enterOrg;
    }

    /**
     * startDateStr and endDateStr are independent of startDate and endDate; setting a Date does
     * not format the String, nor the reverse.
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

    /**
     * The audit detail list is returned by reference, so callers that add or remove entries alter
     * this bean.
     */
    public List<FsmFlowdetail> getClassUserAuditInfo() {
        return classUserAuditInfo;
    }

    public void setClassUserAuditInfo(List<FsmFlowdetail> classUserAuditInfo) {
        this.classUserAuditInfo = classUserAuditInfo;
    }

    /**
     * userLearningHour and classCourseLearningHour are separate Double totals, each possibly null,
     * with no sum computed here.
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

    public String getClassNature() {
        return classNature;
    }

    public void setClassNature(String classNature) {
        this.classNature = classNature;
    }

    public String getClassCountry() {
        return classCountry;
    }

    public void setClassCountry(String classCountry) {
        this.classCountry = classCountry;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(String classTeacher) {
        this.classTeacher = classTeacher;
    }

    /**
     * isApproval is a String, and its field note gives "0" and "1", unlike the Integer flags that
     * use 1 and 2. Compare it with "1".equals(...) rather than against IS_ENABLE_Y.
     */
    public String getIsApproval() {
        return isApproval;
    }

    public void setIsApproval(String isApproval) {
        this.isApproval = isApproval;
    }

    /**
     * Text form of the phase, set independently of trainingPhase.
     */
    public String getTrainingPhaseString() {
        return trainingPhaseString;
    }

    public void setTrainingPhaseString(String trainingPhaseString) {
        this.trainingPhaseString = trainingPhaseString;
    }

    public String getClassForeignLanguageName() {
        return classForeignLanguageName;
    }

    public void setClassForeignLanguageName(String classForeignLanguageName) {
        this.classForeignLanguageName = classForeignLanguageName;
    }

    /**
     * Holds the ClassAssessment by reference; the getter returns that same object, so changes to
     * it show through this bean.
     */
    public ClassAssessment getClassAssessmentBean() {
        return classAssessmentBean;
    }

    public void setClassAssessmentBean(ClassAssessment classAssessmentBean) {
        this.classAssessmentBean = classAssessmentBean;
    }

    /**
     * Stored as given; no check links the questionnaire ID to any other field.
     */
    public String getQuestionnaireID() {
        return questionnaireID;
    }

    public void setQuestionnaireID(String questionnaireID) {
        this.questionnaireID = questionnaireID;
    }
}
