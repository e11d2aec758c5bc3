/*
 * Holds one exam record plus per-examinee and count fields, and defines its numeric and string
 * codes as constants. Only examState, assignOrgination, isEnable and categoryID start with values;
 * every other boxed field stays null until set. Accessors read or write their own field with no
 * checks or side effects.
 */
package com.belvefen.pd.elearning.course.client.exam;

import java.util.Date;

public class Exam {

    /**
     * Only DEFAULT_CATEGORY is used in this class, as the starting value of categoryID; the other
     * two are alternative category strings.
     */
    public final static String DEFAULT_CATEGORY = "EXAM_DEFAULT_CATEGORY";//默认分类
    public final static String COURSE_UNIT_EXAM = "COURSE_UNIT_EXAM";//课程单元考试
    public final static String CLASS_EXAM_CATEGORY = "CLASS_EXAM_CATEGORY";//班级考试分类



    //考试类型：1、集中考试（考试管理），2、模拟考试，3、班级测试 4、课程考试  5、招生考试（报名考试）
    public final static int EXAM_TYPE_CENTRALIZED = 1;
    /**
     * The type codes run consecutively from 1 to 5. examType is an Integer, so an exam whose type
     * was never set holds null rather than any of these codes.
     */
    public final static int EXAM_TYPE_SIMULATION = 2;
    public final static int EXAM_TYPE_CLASS = 3;
    public final static int EXAM_TYPE_COURSE = 4;
    public final static int EXAM_TYPE_CLASS_ENTRANCE = 5;

    //报考类别：1、自主报考，2、单位报考，3、指派报考
    public final static int ENTER_TYPE_SELF = 1;
    /**
     * These enter-type codes go into enterType, which has no default and stays null until set.
     */
    public final static int ENTER_TYPE_ORGANIZATION = 2;
    public final static int ENTER_TYPE_ASSIGN = 3;

    //考试状态：1、新建，2、已发布，3、考试中，4、已结束，5、已取消 ，6、待审核，7、审核通过，8、审核不通过
    public final static int EXAM_STATE_NEW = 1;
    /**
     * The eight state codes run from 1 to 8. The code 1 is examState's starting value, so
     * getExamState on a fresh instance returns 1.
     */
    public final static int EXAM_STATE_PUBLISHED = 2;
    public final static int EXAM_STATE_PROCESSING = 3;
    public final static int EXAM_STATE_FINISH = 4;
    public final static int EXAM_STATE_CANCEL = 5;
    public final static int EXAM_STATE_WAIT_AUDIT = 6;
    public final static int EXAM_STATE_AUDIT_YES = 7;
    public final static int EXAM_STATE_AUDIT_NO = 8;
    //是否指派组织：1、是，2、否
    public final static int ASSIGN_ORGINATION_YES = 1;
    /**
     * The YES code 1 is the starting value of assignOrgination.
     */
    public final static int ASSIGN_ORGINATION_NO = 2;
    //考试种类：1、免审考试，2、预审考试，3、后审考试
    public final static int EXAM_KIND_NO_AUDIT = 1;
    /**
     * examKind takes one of these three codes but has no default, so it is null until set.
     */
    public final static int EXAM_KIND_ADVANCE_AUDIT = 2;
    public final static int EXAM_KIND_AFTER_AUDIT = 3;
    //是否启动：1、是，2、否
    public final static int EXAM_IS_ENABLE_YES = 1;
    /**
     * isEnable below starts at the literal 1, which equals EXAM_IS_ENABLE_YES.
     */
    public final static int EXAM_IS_ENABLE_NO = 2;

    private String examID;
    private String examName;
    private String description;
    /**
     * Being boxed, an unset quota is null, which a caller must tell apart from an explicit 0.
     */
    private Integer examineeQuota;
    /**
     * Expected to hold an EXAM_TYPE_* code, though nothing here rejects other values.
     */
    private Integer examType;
    private Integer examState = 1;  //默认值为新建
    private Date examStartDate;
    private Date examEndDate;
    private Integer enterType;
    private Date enterStartDate;
    private Date enterEndDate;
    /**
     * These primitives default to false, unlike the boxed flags, which default to null.
     */
    private boolean review;
    private boolean publishAnswer;
    private String scopeCode;
    private Date createDate;
    private Integer assignOrgination = ASSIGN_ORGINATION_YES; //默认值为指派组织
    /**
     * certificateLastNum has no default and reads null until set.
     */
    private Integer certificateLastNum;
    private Integer examKind;//考试种类：1、免审考试，2、预审考试，3、后审考试
    private String createUserID;
    private String createUserName;
    private String createUserOrgName;
    private Integer isEnable = 1; //是否启动，1-是，2-否
    /**
     * A new exam falls into DEFAULT_CATEGORY unless setCategoryID replaces it.
     */
    private String categoryID = DEFAULT_CATEGORY;


    /**
     * These accessors sit between the field groups but behave like the rest; setIsEnable accepts
     * null or any integer without checking it against the YES and NO codes.
     */
    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    //考试报名人员ID
    private String examineeID;
    //考试报名人员的考试状态
    private Integer examineeExamState;
    //关联证书颁发状态
    private Integer cerIssueState;
    //已考场次
    private Integer hasExamNum;
    //已提交场次
    private Integer submitExamNum;
    //最优成绩
    private Integer heignScore;
    //考试分类名称
    private String categoryName;
    //报名人数
    private Integer enterNum;
    //待审核人数
    private Integer waitAuditExamineeNum;

    /**
     * The fields declared just above, from examineeID through waitAuditExamineeNum, describe one
     * examinee's standing and aggregate counts. None is initialized, so each reads null until
     * filled.
     */
    public String getExamineeID() {
        return examineeID;
    }

    public void setExamineeID(String examineeID) {
        this.examineeID = examineeID;
    }

    public Integer getHasExamNum() {
        return hasExamNum;
    }

    public void setHasExamNum(Integer hasExamNum) {
        this.hasExamNum = hasExamNum;
    }

    /**
     * Returns the stored best score as an Integer, so null means no score has been recorded.
     */
    public Integer getHeignScore() {
        return heignScore;
    }

    public void setHeignScore(Integer heignScore) {
        this.heignScore = heignScore;
    }

    public Integer getCerIssueState() {
        return cerIssueState;
    }

    public void setCerIssueState(Integer cerIssueState) {
        this.cerIssueState = cerIssueState;
    }

    public Integer getWaitAuditExamineeNum() {
        return waitAuditExamineeNum;
    }

    public void setWaitAuditExamineeNum(Integer waitAuditExamineeNum) {
        this.waitAuditExamineeNum = waitAuditExamineeNum;
    }

    public String getCreateUserOrgName() {
        return createUserOrgName;
    }

    public void setCreateUserOrgName(String createUserOrgName) {
        this.createUserOrgName = createUserOrgName;
    }

    public String getCreateUserID() {
        return createUserID;
    }

    public void setCreateUserID(String createUserID) {
        this.createUserID = createUserID;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Integer getExamKind() {
        return examKind;
    }

    public void setExamKind(Integer examKind) {
        this.examKind = examKind;
    }

    public Integer getCertificateLastNum() {
        return certificateLastNum;
    }

    public void setCertificateLastNum(Integer certificateLastNum) {
        this.certificateLastNum = certificateLastNum;
    }

    public Integer getEnterNum() {
        return enterNum;
    }

    public void setEnterNum(Integer enterNum) {
        this.enterNum = enterNum;
    }

    /**
     * Returns 1 (ASSIGN_ORGINATION_YES) on a new instance until a setter changes it.
     */
    public Integer getAssignOrgination() {
        return assignOrgination;
    }

    public void setAssignOrgination(Integer assignOrgination) {
        this.assignOrgination = assignOrgination;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public Integer getExamineeQuota() {
        return examineeQuota;
    }

    public void setExamineeQuota(Integer examineeQuota) {
        this.examineeQuota = examineeQuota;
    }

    public Integer getExamType() {
        return examType;
    }

    public void setExamType(Integer examType) {
        this.examType = examType;
    }

    public Integer getEnterType() {
        return enterType;
    }

    public void setEnterType(Integer enterType) {
        this.enterType = enterType;
    }

    /**
     * Returns 1 (EXAM_STATE_NEW) on a new instance; setExamState stores any value, including null.
     */
    public Integer getExamState() {
        return examState;
    }

    public void setExamState(Integer examState) {
        this.examState = examState;
    }

    /**
     * The Date accessors hand back and store the same Date object, so a caller who mutates it
     * changes this exam's value too.
     */
    public Date getExamStartDate() {
        return examStartDate;
    }

    public void setExamStartDate(Date examStartDate) {
        this.examStartDate = examStartDate;
    }

    public Date getExamEndDate() {
        return examEndDate;
    }

    public void setExamEndDate(Date examEndDate) {
        this.examEndDate = examEndDate;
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

    /**
     * The is-prefix on a boolean getter makes bean tools see the properties as review and
     * publishAnswer.
     */
    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    public boolean isPublishAnswer() {
        return publishAnswer;
    }

    public void setPublishAnswer(boolean publishAnswer) {
        this.publishAnswer = publishAnswer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads DEFAULT_CATEGORY until set. Setting null stores null, with no fallback to the default.
     */
    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public Integer getExamineeExamState() {
        return examineeExamState;
    }

    public void setExamineeExamState(Integer examineeExamState) {
        this.examineeExamState = examineeExamState;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getSubmitExamNum() {
        return submitExamNum;
    }

    public void setSubmitExamNum(Integer submitExamNum) {
        this.submitExamNum = submitExamNum;
    }
}
