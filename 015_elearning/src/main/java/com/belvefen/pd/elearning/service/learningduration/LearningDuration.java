/*
 * Plain mutable bean for one learning duration record. LearningDurationDao's add and update
 * methods take it, and MyBatis reads its values through these getters. Every field starts as null
 * until it is set.
 */
package com.belvefen.pd.elearning.service.learningduration;

import java.util.Date;

public class LearningDuration {
    /**
     * Identifier of this record, separate from the user, department and course it refers to.
     */
    private String learningDurationID;
    private String userID;
    private String deptID;
    private String userName;
    private String positionClass;
    private String courseID;
    /**
     * sourceType and terminal are integer codes whose meanings are not defined in this class.
     */
    private Integer sourceType;
    /**
     * Held as a Long wrapper, so an unset duration stays null instead of defaulting to 0. This
     * class does not state the unit.
     */
    private Long learningDuration;
    /**
     * The setter stores the caller's mutable Date instance. If the caller changes that Date later,
     * this record changes too.
     */
    private Date recordingTime;
    private Integer terminal;

    public String getLearningDurationID() {
        return learningDurationID;
    }

    public void setLearningDurationID(String learningDurationID) {
        this.learningDurationID = learningDurationID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public Date getRecordingTime() {
        return recordingTime;
    }

    public void setRecordingTime(Date recordingTime) {
        this.recordingTime = recordingTime;
    }

    public Long getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(Long learningDuration) {
        this.learningDuration = learningDuration;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }
}
