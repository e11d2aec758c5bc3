/*
 * Plain mutable bean for one learning hour record. It records who (user, department, name,
 * position class), what (business ID), how much (fractional learningHours) and where from (source
 * type and category), plus a recording time.
 */
package com.belvefen.pd.elearning.service.learninghour;

import java.util.Date;

public class LearningHour {
    private String learningHourID;
    private String userID;
    private String deptID;
    private String userName;
    private String positionClass;
    private String businessID;
    /**
     * A Double allows fractional hours such as 1.5. Because it is boxed, an unset value stays
     * null.
     */
    private Double learningHours;
    /**
     * sourceType and sourceCategory are integer codes whose meanings are not defined in this
     * class.
     */
    private Integer sourceType;
    private Integer sourceCategory;
    /**
     * The setter keeps the caller's Date reference, so later changes to that Date are visible
     * here.
     */
    private Date recordingTime;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public Double getLearningHours() {
        return learningHours;
    }

    public void setLearningHours(Double learningHours) {
        this.learningHours = learningHours;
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
}
