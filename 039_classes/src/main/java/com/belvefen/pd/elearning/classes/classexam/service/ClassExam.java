/*
 * Holds one link between a class and an exam, together with exam details and figures for one
 * examinee. ClassExamServiceImpl.addClassExam stamps createDate and isEnable before storing the
 * row, and listClassExamId reads only examID from each stored row. The other fields are plain
 * values passed through getters and setters with no checks.
 */
package com.belvefen.pd.elearning.classes.classexam.service;

import java.util.Date;

public class ClassExam {

    /**
     * addClassExam writes this value into isEnable for every new row; IS_ENABLE_N is its
     * counterpart and is not set by ClassExamServiceImpl.
     */
    public static final int IS_ENABLE_Y = 1;

    public static final int IS_ENABLE_N = 2;

    public static final String CLASS_EXAM_CATEGORY = "CLASS_EXAM_CATEGORY";

    public static final int EXAM_STATE_PUBLISHED = 2;//已发布

    public static final int EXAM_STATE_PROCESSING = 3;//进行中

    public static final int EXAM_STATE_FINISH = 4;//已结束

    /**
     * Key of the link row itself. It is distinct from examID, which names the exam and is the
     * value sent to MsExamFeignClient when users are synced.
     */
    private String classExamID;

    private String examID;

    private Date createDate;

    private String createUser;

    /**
     * Boxed Integer, so it can be null until addClassExam sets it to IS_ENABLE_Y.
     */
    private Integer isEnable;

    /**
     * Class the exam belongs to; addClassExam passes it with examID to syncClassExamUser right
     * after the insert.
     */
    private String classID;


    private String examName;

    private Date examStartDate;

    private Date examEndDate;

    private String scopeCode;

    private Integer examType;

    private Integer examState;

    /**
     * examNum, maxScore and repeatExamNum start at 0 rather than null, so a newly built object
     * reports zero counts and a zero score; the other Integer fields stay null until set.
     */
    private Integer examNum = 0;

    private Integer maxScore = 0;

    private Integer examineeState; //培训考试模块的考试人员的状态


    /**
     * Despite the State suffix, the field comment describes this as a count of exams taken; it is
     * a plain Integer with no range check.
     */
    private Integer examineeExamState; //获取当前考试人员已考次数

    private Integer repeatExamNum = 0;//补考次数

    private String paperID;

    /**
     * Has no default, so unlike examNum it is null until a caller or a data load sets it.
     */
    private Integer submitExamNum;

    public void setClassExamID(String classExamID){
        this.classExamID = classExamID;
    }

    public String getClassExamID(){
        return this.classExamID;
    }

    public void setExamID(String examID){
        this.examID = examID;
    }

    public String getExamID(){
        return this.examID;
    }

    public void setCreateDate(Date createDate){
        this.createDate = createDate;
    }

    public Date getCreateDate(){
        return this.createDate;
    }

    public void setCreateUser(String createUser){
        this.createUser = createUser;
    }

    public String getCreateUser(){
        return this.createUser;
    }

    public void setIsEnable(Integer isEnable){
        this.isEnable = isEnable;
    }

    public Integer getIsEnable(){
        return this.isEnable;
    }

    public void setClassID(String classID){
        this.classID = classID;
    }

    public String getClassID(){
        return this.classID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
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

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public Integer getExamType() {
        return examType;
    }

    public void setExamType(Integer examType) {
        this.examType = examType;
    }

    public Integer getExamState() {
        return examState;
    }

    public void setExamState(Integer examState) {
        this.examState = examState;
    }

    public Integer getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public Integer getExamNum() {
        return examNum;
    }

    public void setExamNum(Integer examNum) {
        this.examNum = examNum;
    }

    public Integer getExamineeState() {
        return examineeState;
    }

    public void setExamineeState(Integer examineeState) {
        this.examineeState = examineeState;
    }

    public Integer getRepeatExamNum() {
        return repeatExamNum;
    }

    public void setRepeatExamNum(Integer repeatExamNum) {
        this.repeatExamNum = repeatExamNum;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public Integer getExamineeExamState() {
        return examineeExamState;
    }

    public void setExamineeExamState(Integer examineeExamState) {
        this.examineeExamState = examineeExamState;
    }

    public Integer getSubmitExamNum() {
        return submitExamNum;
    }

    public void setSubmitExamNum(Integer submitExamNum) {
        this.submitExamNum = submitExamNum;
    }
}
