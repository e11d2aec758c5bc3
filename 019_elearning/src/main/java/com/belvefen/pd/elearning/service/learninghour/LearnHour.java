/*
 * Plain data holder for one learning-hour record, as returned by LearnHourDao.getHourByCourse. It
 * records who earned the hours (user, department, position class) and what they were earned on
 * (businessID with its source type and category codes). It also holds the duration and the time
 * the record was made.
 */
package com.belvefen.pd.elearning.service.learninghour;

import java.util.Date;

/**
 * 学时记录
 */
public class LearnHour {
    /**
     * 学时记录id
     */
    private String learningHourID;

    private String userID;

    private String deptID;

    private String userName;

    private String positionClass;

    /**
     * Identifies the item the hours were earned on; read it together with sourceType and
     * sourceCategory, which say what kind of item it is.
     */
    private String businessID;
    /**
     * 时长（秒为单位）
     */
    private Long learningDuration;
    /**
     * 来源类型（1：课程(系列实训课程)、2:班级(实训班)）
     */
    private Integer sourceType;
    /**
     * 课程类型（1：课程、2：线上视频、3：面授）
     */
    private Integer sourceCategory;
    /**
     * 记录时间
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

    /**
     * The value is in seconds. LearnHourService.transitionHour turns seconds into hours by
     * dividing by the year's configured rule, or by 3600 when none is set, so 5400 seconds then
     * gives 1.5.
     */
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

    public Date getRecordingTime() { return recordingTime; }

    public void setRecordingTime(Date recordingTime) { this.recordingTime = recordingTime; }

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
