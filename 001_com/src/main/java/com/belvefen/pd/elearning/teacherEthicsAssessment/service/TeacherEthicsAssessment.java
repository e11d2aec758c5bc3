/*
 * Carries one teacher ethics assessment record between the data layer and callers: identity and
 * plan fields, self-evaluation, group evaluation and examiner opinions, state and level, plus
 * question lists and count fields. Every field is a private value reached through a getter and
 * setter pair with no checks, so any field may be null and setters keep the reference they are
 * given. Public constants give the codes that assessment type, enable flag, unethical flag and
 * level are compared against.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment.service;

import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.teacherEthicsQuestion.service.TeacherEthicsQuestion;

import java.util.Date;
import java.util.List;

/**
 * @Description 教师师德测评
 */
public class TeacherEthicsAssessment {

    /**
     * Assessment type codes for the assessmentType field; because these are boxed Integer objects,
     * compare them with equals rather than ==.
     */
    public static final Integer ASSESSMENT_TYPE_PROJECT = 1;
    public static final Integer ASSESSMENT_TYPE_YEAR = 2;
    /**
     * Enable flag codes for isEnable, where 2 rather than 0 marks the disabled case.
     */
    public static final Integer ASSESSMENT_ENABLE_Y = 1;
    public static final Integer ASSESSMENT_ENABLE_N = 2;

    /**
     * Plain int codes for isUnethical; comparing the Integer field to one of these with == unboxes
     * it, which throws NullPointerException when the field is null.
     */
    public static final int IS_UNETHICAL_YES = 1;
    public static final int IS_UNETHICAL_NO = 0;

    /**
     * Level code string matched against the level field; compare with equals since both are
     * Strings.
     */
    public static final String LEVEL_EXCELLENT = "ASSESS_LEVEL_1";


    /**
     * String key of the record; the data layer fetches a single record by this value through
     * getAssessment.
     */
    private String assessmentId;//id
    private Integer assessmentType;//考核类型 ASSESSMENT_TYPE(1=项目考核,2=年度考核)
    private String subjectMatter;//考核项目:师德考核年度或师德专项考核名称
    private String applicatUserId;// 个人Id
    private String applicatName;// 姓名
    private String system; //系统ID
    private String college;//学院ID
    private Date submitTime;//提交时间
    private Integer isUnethical;//是否失德
    private String unethicalDescribe;//失德行为描述
    private String selfEvaluation;// 自评意见
    private String selfAssessmentFileId;// 自评意见附件
    private String assessorId;// 考核小组成员id
    private String assessorName;// 考核小组成员name
    private Date evaluationTime;//考核小组评议时间
    private String evaluationFileId;//考核小组评议意见书附件
    private String evaluationOpinion;//考核小组评议意见
    private String examinerId;//审核人员ID
    private String examinerName;//审核人员姓名
    private Date assessmentTime;//考核时间
    private String assessmentOpinion;//考核意见
    private String assessmentFileId;//审核意见表
    /**
     * Integer state code; the State enum's getValue yields codes 0 to 5 that can be stored here.
     */
    private Integer state;
    private String level; //等级评定 TEACHER_ASSESS_LEVEL
    private String selfEvaluationId;
    private String contactPersonId;
    private String leadershipId;
    private Date createTime;
    private Integer isEnable;
    /**
     * Plan id linking the record to a plan; the data layer filters, batches and deletes records by
     * it.
     */
    private String planId;
    /**
     * Two question lists of different element types are kept side by side, each replaced wholly by
     * its own setter.
     */
    private List<TeacherEthicsQuestion>questionList;
    private List<QuestionnaireTemplateQuestion> tempQuestionList;
    /**
     * User number used, together with planId, to fetch a single record in the data layer.
     */
    private String userNumber;
    private String lxdh;
    //学院名称
    private String collegeName;
    // 投票数
    private Integer voteNum;
    //教学评价分数
    private Double teachingScore;
    //年份
    private Integer year;
 //关联统计信息
    private AssessmentRelatedStatistics assessmentRelatedStatistics;
    //年度待评估教师数量
    private Integer toBeEvaluatedNum;
    //年度今日待评估教师数量
    private Integer todayToBeEvaluatedNum;
    //待考核人数
    private Integer toBeAssessedNum;
    //年度今日待考核人数
    private Integer todayToBeAssessedNum;

    /**
     * Year as an Integer that stays null until set.
     */
    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Count fields such as this one start null, not zero, until a setter fills them.
     */
    public Integer getToBeEvaluatedNum() {
        return toBeEvaluatedNum;
    }

    public void setToBeEvaluatedNum(Integer toBeEvaluatedNum) {
        this.toBeEvaluatedNum = toBeEvaluatedNum;
    }

    public Integer getTodayToBeEvaluatedNum() {
        return todayToBeEvaluatedNum;
    }

    public void setTodayToBeEvaluatedNum(Integer todayToBeEvaluatedNum) {
        this.todayToBeEvaluatedNum = todayToBeEvaluatedNum;
    }

    public Integer getToBeAssessedNum() {
        return toBeAssessedNum;
    }

    public void setToBeAssessedNum(Integer toBeAssessedNum) {
        this.toBeAssessedNum = toBeAssessedNum;
    }

    public Integer getTodayToBeAssessedNum() {
        return todayToBeAssessedNum;
    }

    public void setTodayToBeAssessedNum(Integer todayToBeAssessedNum) {
        this.todayToBeAssessedNum = todayToBeAssessedNum;
    }

    /**
     * Double score that stays null until set, so arithmetic on it must check for null first.
     */
    public Double getTeachingScore() {
        return teachingScore;
    }

    public void setTeachingScore(Double teachingScore) {
        this.teachingScore = teachingScore;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    /**
     * Returns the held statistics object itself, so changes made through it show in this record.
     */
    public AssessmentRelatedStatistics getAssessmentRelatedStatistics() {
        return assessmentRelatedStatistics;
    }

    public void setAssessmentRelatedStatistics(AssessmentRelatedStatistics assessmentRelatedStatistics) {
        this.assessmentRelatedStatistics = assessmentRelatedStatistics;
    }

    public Integer getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(Integer voteNum) {
        this.voteNum = voteNum;
    }

    /**
     * Returns null when the flag was never set; callers that unbox it must check first.
     */
    public Integer getIsUnethical() {
        return isUnethical;
    }

    public void setIsUnethical(Integer isUnethical) {
        this.isUnethical = isUnethical;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that add or remove items
     * change this record.
     */
    public List<QuestionnaireTemplateQuestion> getTempQuestionList() {
        return tempQuestionList;
    }

    public void setTempQuestionList(List<QuestionnaireTemplateQuestion> tempQuestionList) {
        this.tempQuestionList = tempQuestionList;
    }

    /**
     * Holds whatever Integer was set; nothing here limits it to ASSESSMENT_ENABLE_Y or
     * ASSESSMENT_ENABLE_N.
     */
    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public List<TeacherEthicsQuestion> getQuestionList() {
        return questionList;
    }

    /**
     * Stores the caller's list reference; later changes to that list show through getQuestionList.
     */
    public void setQuestionList(List<TeacherEthicsQuestion> questionList) {
        this.questionList = questionList;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public Integer getAssessmentType() {
        return assessmentType;
    }

    public void setAssessmentType(Integer assessmentType) {
        this.assessmentType = assessmentType;
    }

    public String getSubjectMatter() {
        return subjectMatter;
    }

    public void setSubjectMatter(String subjectMatter) {
        this.subjectMatter = subjectMatter;
    }

    public String getApplicatUserId() {
        return applicatUserId;
    }

    public void setApplicatUserId(String applicatUserId) {
        this.applicatUserId = applicatUserId;
    }

    public String getApplicatName() {
        return applicatName;
    }

    public void setApplicatName(String applicatName) {
        this.applicatName = applicatName;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    /**
     * Like the other Date fields, the returned object is the stored one, not a copy.
     */
    public Date getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public String getUnethicalDescribe() {
        return unethicalDescribe;
    }

    public void setUnethicalDescribe(String unethicalDescribe) {
        this.unethicalDescribe = unethicalDescribe;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public String getSelfAssessmentFileId() {
        return selfAssessmentFileId;
    }

    public void setSelfAssessmentFileId(String selfAssessmentFileId) {
        this.selfAssessmentFileId = selfAssessmentFileId;
    }

    public String getAssessorId() {
        return assessorId;
    }

    public void setAssessorId(String assessorId) {
        this.assessorId = assessorId;
    }

    public String getAssessorName() {
        return assessorName;
    }

    public void setAssessorName(String assessorName) {
        this.assessorName = assessorName;
    }

    public Date getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(Date evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getEvaluationFileId() {
        return evaluationFileId;
    }

    public void setEvaluationFileId(String evaluationFileId) {
        this.evaluationFileId = evaluationFileId;
    }

    public String getEvaluationOpinion() {
        return evaluationOpinion;
    }

    public void setEvaluationOpinion(String evaluationOpinion) {
        this.evaluationOpinion = evaluationOpinion;
    }

    public String getExaminerId() {
        return examinerId;
    }

    public void setExaminerId(String examinerId) {
        this.examinerId = examinerId;
    }

    public String getExaminerName() {
        return examinerName;
    }

    public void setExaminerName(String examinerName) {
        this.examinerName = examinerName;
    }

    public Date getAssessmentTime() {
        return assessmentTime;
    }

    public void setAssessmentTime(Date assessmentTime) {
        this.assessmentTime = assessmentTime;
    }

    public String getAssessmentOpinion() {
        return assessmentOpinion;
    }

    public void setAssessmentOpinion(String assessmentOpinion) {
        this.assessmentOpinion = assessmentOpinion;
    }

    public String getAssessmentFileId() {
        return assessmentFileId;
    }

    public void setAssessmentFileId(String assessmentFileId) {
        this.assessmentFileId = assessmentFileId;
    }

    /**
     * No check ties the value to the State codes; any Integer or null is accepted.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Returns the level code as stored; LEVEL_EXCELLENT is one value it can be compared against.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSelfEvaluationId() {
        return selfEvaluationId;
    }

    public void setSelfEvaluationId(String selfEvaluationId) {
        this.selfEvaluationId = selfEvaluationId;
    }

    public String getContactPersonId() {
        return contactPersonId;
    }

    public void setContactPersonId(String contactPersonId) {
        this.contactPersonId = contactPersonId;
    }

    public String getLeadershipId() {
        return leadershipId;
    }

    public void setLeadershipId(String leadershipId) {
        this.leadershipId = leadershipId;
    }

    /**
     * Creation time as a mutable Date; the getter returns the same object, so changing it alters
     * this record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
