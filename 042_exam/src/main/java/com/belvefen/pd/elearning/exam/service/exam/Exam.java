/*
 * Mutable bean describing one exam: its schedule, enrollment settings, approval kind, scope,
 * category and papers, plus examinee and count fields that a single object can carry alongside the
 * exam's own data. The integer codes for exam type, enrollment type, state, organization-account
 * enrollment, kind and the enabled flag are public constants, but the fields that hold them are
 * plain Integers, so nothing here checks that a stored value is one of those codes. A new instance
 * starts in state 1 (new), enabled, with organization-account enrollment allowed, in the default
 * category, and with empty paper and position lists. Every accessor reads or writes its field
 * directly, with no other logic.
 */
package com.belvefen.pd.elearning.exam.service.exam;

import com.belvefen.pd.elearning.exam.service.paper.Paper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 考试信息
 */
public class Exam {

    /**
     * Category ID a new Exam gets through the categoryID initializer; COURSE_UNIT_EXAM and
     * CLASS_EXAM_CATEGORY below are the other fixed category IDs, and all three are plain strings.
     */
    public static final String DEFAULT_CATEGORY = "EXAM_DEFAULT_CATEGORY";
    /**
     * 课目考试固定分类ID
     */
    public static final String COURSE_UNIT_EXAM = "COURSE_UNIT_EXAM";
    /**
     * 班级培训固定分类ID
     */
    public static final String CLASS_EXAM_CATEGORY = "CLASS_EXAM_CATEGORY";

    /**
     * 考试类型:1.集中考试
     */
    public static final int EXAM_TYPE_CENTRALIZED = 1;
    /**
     * 考试类型:2.模拟考试
     */
    public static final int EXAM_TYPE_SIMULATION = 2;
    /**
     * 考试类型:3.班级考试
     */
    public static final int EXAM_TYPE_CLASS = 3;
    /**
     * 考试类型:4.课目考试
     */
    public static final int EXAM_TYPE_COURSE = 4;

    /**
     * 考试类型:5.班级入围考试
     */
    public static final int EXAM_TYPE_CLASS_ENTRANCE = 5;
    /**
     * 报名类型:1.自主报名
     */
    public static final int ENTER_TYPE_SELF = 1;
    /**
     * 报名类型:2.组织报名
     */
    public static final int ENTER_TYPE_ORGANIZATION = 2;
    /**
     * 报名类型:3.指定名单
     */
    public static final int ENTER_TYPE_ASSIGN = 3;
    /**
     * 考试状态:1.新建
     */
    public static final int EXAM_STATE_NEW = 1;
    /**
     * 考试状态:2.已发布
     */
    public static final int EXAM_STATE_PUBLISHED = 2;
    /**
     * 考试状态:3.进行中
     */
    public static final int EXAM_STATE_PROCESSING = 3;
    /**
     * 考试状态:4.已结束
     */
    public static final int EXAM_STATE_FINISH = 4;

    /**
     * 考试状态:5.已作废
     */
    public static final int EXAM_STATE_CANCEL = 5;
    /**
     * 考试状态:6.待审批
     */
    public static final int EXAM_STATE_WAIT_AUDIT = 6;
    /**
     * 考试状态:7.已通过
     */
    public static final int EXAM_STATE_AUDIT_YES = 7;
    /**
     * 考试状态:8.未通过
     */
    public static final int EXAM_STATE_AUDIT_NO = 8;

    /**
     * 组织账号报名:1.可以
     */
    public static final int ASSIGN_ORGINATION_YES = 1;

    /**
     * 组织账号报名:2.否
     */
    public static final int ASSIGN_ORGINATION_NO = 2;

    /**
     * 考试类别:1.无需审批
     */
    public static final int EXAM_KIND_NO_AUDIT = 1;

    /**
     * 考试类别:2.事前审批
     */
    public static final int EXAM_KIND_ADVANCE_AUDIT = 2;

    /**
     * 考试类别:3.事后审批
     */
    public static final int EXAM_KIND_AFTER_AUDIT = 3;

    /**
     * 是否启用-是
     */
    public static final int EXAM_IS_ENABLE_YES = 1;

    /**
     * 是否启用-否
     */
    public static final int EXAM_IS_ENABLE_NO = 2;


    /**
     * 考试ID
     */
    private String examID;
    /**
     * 考试名称
     */
    private String examName;

    /**
     * 考试描述
     */
    private String description;

    /**
     * 考生配额
     */
    private Integer examineeQuota;

    /**
     * 考试类型
     */
    private Integer examType;

    /**
     * 考试状态, 默认1.新建
     */
    private Integer examState = 1;

    /**
     * 考试开始时间
     */
    private Date examStartDate;

    /**
     * 考试结束时间
     */
    private Date examEndDate;

    /**
     * 报名类型
     */
    private Integer enterType;

    /**
     * 报名开始时间
     */
    private Date enterStartDate;

    /**
     * 报名结束时间
     */
    private Date enterEndDate;

    /**
     * 考卷回顾: true.可以  false.不可以
     */
    private boolean review;

    /**
     * 发布答案: true.可以  false.不可以
     */
    private boolean publishAnswer;

    /**
     * 适用范围
     */
    private String scopeCode;

    /**
     * Has no initializer, so it stays null until setCreateDate is called.
     */
    private Date createDate;

    /**
     * 组织账号报名 1.可以  2.否
     */
    private Integer assignOrgination = 1;

    /**
     * 未考试取证截至日期
     */
    private Integer certificateLastNum;

    /**
     * 考试类别:1.无需审批   2.事前审批  3.事后审批
     */
    private Integer examKind;

    /**
     * 创建账号ID
     */
    private String createUserID;

    /**
     * 创建账号名称
     */
    private String createUserName;

    /**
     * 创建人组织名称
     */
    private String createUserOrgName;

    /**
     * 是否启用 1.是  2.否
     */
    private Integer isEnable = 1;

    /**
     * Starts as an empty list so a fresh Exam can be read without a null check; setPositionList
     * replaces this reference, and passing null there brings the null case back.
     */
    private List<EnterPosition> positionList = new ArrayList<>();

    /**
     * 分类ID
     */
    private String categoryID = DEFAULT_CATEGORY;


    /**
     * Initial capacity 1 sizes the backing array for a single paper, but the list still grows when
     * addPaper appends more.
     */
    private List<Paper> paperList = new ArrayList<>(1);
    /**
     * 考生ID
     */
    private String examineeID;

    /**
     * 考生状态
     */
    private Integer examineeExamState;

    /**
     * 领证状态
     */
    private Integer cerIssueState;

    /**
     * 累计考试次数
     */
    private Integer hasExamNum;

    /**
     * 历次最高分
     */
    private Integer heignScore;


    /**
     * Held separately from categoryID, so setting one never updates the other.
     */
    private String categoryName;

    /**
     * 已报名考试人数
     */
    private Integer enterNum;

    /**
     * 待审批人数
     */
    private Integer waitAuditExamineeNum;

    /**
     * 提交试卷人数
     */
    private Integer submitExamNum;

    /**
     * A fresh instance returns 1, which is EXAM_IS_ENABLE_YES; the other defined value is 2.
     */
    public Integer getIsEnable() {
        return isEnable;
    }

    /**
     * Stores any Integer, including null or a code outside 1 and 2, without checking it.
     */
    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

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
     * Integer wrapper, so null means nothing has been stored, which is distinct from a score of 0.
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

    /**
     * Plain Integer with no default, so it is null until set.
     */
    public Integer getCertificateLastNum() {
        return certificateLastNum;
    }

    public void setCertificateLastNum(Integer certificateLastNum) {
        this.certificateLastNum = certificateLastNum;
    }

    /**
     * Stored as given; the bean does not compute it from any list it holds.
     */
    public Integer getEnterNum() {
        return enterNum;
    }

    public void setEnterNum(Integer enterNum) {
        this.enterNum = enterNum;
    }

    /**
     * Defaults to 1, which is ASSIGN_ORGINATION_YES; the only other defined value is 2,
     * ASSIGN_ORGINATION_NO.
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

    /**
     * Null until set; the defined codes run from 1 to 5 through the EXAM_TYPE_ constants.
     */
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
     * Defaults to 1, matching EXAM_STATE_NEW; the state constants run from 1 to 8.
     */
    public Integer getExamState() {
        return examState;
    }

    /**
     * Any value is accepted, so moving from one state to another (for example from 1 straight to
     * 4) is not checked here.
     */
    public void setExamState(Integer examState) {
        this.examState = examState;
    }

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
     * Primitive boolean, so an instance that was never set reports false rather than null.
     */
    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    /**
     * Like review, this defaults to false because the field is a primitive.
     */
    public boolean isPublishAnswer() {
        return publishAnswer;
    }

    public void setPublishAnswer(boolean publishAnswer) {
        this.publishAnswer = publishAnswer;
    }

    /**
     * Returns the live list, not a copy, so any change the caller makes shows up in this Exam.
     */
    public List<Paper> getPaperList() {
        return paperList;
    }

    /**
     * Replaces the list reference; after setPaperList(null), a later addPaper throws
     * NullPointerException.
     */
    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
    }

    /**
     * Appends to whatever list paperList currently holds and keeps duplicates; starting from the
     * default empty list, two calls with the same paper give a list of size 2.
     */
    public void addPaper(Paper paper) {
        this.paperList.add(paper);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns DEFAULT_CATEGORY until a different ID is set.
     */
    public String getCategoryID() {
        return categoryID;
    }

    /**
     * A null stored here replaces the default, so the getter then returns null.
     */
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

    /**
     * Returns the live list, so edits made through it change this Exam.
     */
    public List<EnterPosition> getPositionList() {
        return positionList;
    }

    /**
     * Stores the caller's list itself; later changes to that list are seen here.
     */
    public void setPositionList(List<EnterPosition> positionList) {
        this.positionList = positionList;
    }

    /**
     * Null until set, like the other count fields.
     */
    public Integer getSubmitExamNum() {
        return submitExamNum;
    }

    public void setSubmitExamNum(Integer submitExamNum) {
        this.submitExamNum = submitExamNum;
    }
}
