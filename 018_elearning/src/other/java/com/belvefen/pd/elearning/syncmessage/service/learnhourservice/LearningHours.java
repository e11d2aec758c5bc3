/*
 * Mutable bean holding one learning-time record. LearnDurationReceiver fills it from a duration
 * message plus the user's data and hands it to LearningHoursService.addLearningHour.
 */
package com.belvefen.pd.elearning.syncmessage.service.learnhourservice;

import java.util.Date;

public class LearningHours {

    /**
     * Set by LearnDurationReceiver to a random UUID string, one per saved record.
     */
    private String learningHourID;
    private String userID;
    private String deptID;
    private String userName;
    /**
     * Holds an empty string rather than null when the user has no position class.
     */
    private String positionClass;
    /**
     * Holds the course ID taken from the message.
     */
    private String businessID;
    /**
     * Copied from the message's currentLearnTime; a record is only built when that value is
     * non-null.
     */
    private Long learningDuration;
    private Integer sourceType;
    private Integer sourceCategory;
    /**
     * Time the receiver built the record, not a time carried in the message.
     */
    private Date recordingTime;
    private Integer terminal;
    /**
     * Four-digit year text formatted from recordingTime with the pattern "yyyy" in the JVM's
     * default time zone.
     */
    private String recordingYear;

    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    public String getLearningHourID() {
        return learningHourID;
    }

    public void setLearningHourID(String learningHourID) {
        this.learningHourID = learningHourID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDeptID() {
        return deptID;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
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

    public Integer getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(Integer sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public Date getRecordingTime() {
        return recordingTime;
    }

    public void setRecordingTime(Date recordingTime) {
        this.recordingTime = recordingTime;
    }

    public String getRecordingYear() {
        return recordingYear;
    }

    public void setRecordingYear(String recordingYear) {
        this.recordingYear = recordingYear;
    }


}
