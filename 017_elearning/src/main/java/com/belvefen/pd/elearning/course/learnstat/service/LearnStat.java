/*
 * Holds one learner's row of course learning statistics, as returned by LearnStatDao and sent out
 * as JSON or written into an Excel template. The mapper supplies the raw values. The controller
 * then fills the derived fields learningDurationByHour, joinDateStr and finishLearnDateStr, and
 * may overwrite passState, so those fields depend on which endpoint handled the row.
 */
package com.belvefen.pd.elearning.course.learnstat.service;

import java.util.Date;

public class LearnStat {

    //用户姓名
    private String userName;

    private String studentNumber;
    private Date joinDate;

    private Date finishLearnDate;

    /**
     * Set only by the export endpoints, as joinDate formatted yyyy-MM-dd; it stays null in the
     * paged list response.
     */
    private String  joinDateStr;
    private String finishLearnDateStr;

    /**
     * Derived by the controller as learningDuration / 3600, rounded half-up to two places; 0.0
     * when learningDuration is null.
     */
    private Double learningDurationByHour;

    /**
     * Raw duration that the controller treats as seconds when converting it to hours.
     */
    private Long learningDuration;

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getJoinDateStr() {
        return joinDateStr;
    }

    public String getFinishLearnDateStr() {
        return finishLearnDateStr;
    }

    public void setJoinDateStr(String joinDateStr) {
        this.joinDateStr = joinDateStr;
    }

    public void setFinishLearnDateStr(String finishLearnDateStr) {
        this.finishLearnDateStr = finishLearnDateStr;
    }

    private Double maxScore;

    private String courseName;

    public String getExamineeId() {
        return examineeId;
    }

    public void setExamineeId(String examineeId) {
        this.examineeId = examineeId;
    }

    private String examineeId;

    public Double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Double maxScore) {
        this.maxScore = maxScore;
    }

    //是否通过 0 未通过 1通过
    private Integer passState;



    public String getUserName() {
        return userName;
    }

    public Date getJoinDate() {
        return joinDate;
    }

    public Date getFinishLearnDate() {
        return finishLearnDate;
    }

    /**
     * Can be null when it comes from the mapper; only the paged list endpoint replaces null with
     * 0.
     */
    public Integer getPassState() {
        return passState;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setJoinDate(Date joinDate) {
        this.joinDate = joinDate;
    }

    public void setFinishLearnDate(Date finishLearnDate) {
        this.finishLearnDate = finishLearnDate;
    }

    public void setPassState(Integer passState) {
        this.passState = passState;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Double getLearningDurationByHour() {
        return learningDurationByHour;
    }

    public Long getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDurationByHour(Double learningDurationByHour) {
        this.learningDurationByHour = learningDurationByHour;
    }

    public void setLearningDuration(Long learningDuration) {
        this.learningDuration = learningDuration;
    }
}
