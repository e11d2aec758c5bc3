/*
 * A plain data holder for one courseware's learning detail within a user course. It carries
 * identifiers, courseware type and name, the first and last learning dates, the time learned, the
 * resume point and the progress. Each field has a matching getter and setter, with no checks or
 * conversions between them.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import java.math.BigDecimal;
import java.util.Date;

public class LearningDetailModel {

    /**用户学习明细id*/
    private String userLearningDetailID;

    /**课件ID*/
    private String coursewareID;

    /**课件类型*/
    private Integer coursewareType;

    /**课件名称*/
    private String coursewareName;

    /**最初学习时间*/
    private Date firstLearningDate;

    /**最近一次学习时间*/
    private Date lastLearningDate;

    /**已学习时长（单位：秒）*/
    private String learningDuration;

    /***继续学习从这里开始播放（单位：秒）*/
    private String lastPlayLength;

    /**学习进度*/
    private BigDecimal learningProgress;

    /**用户课程ID*/
    private String userCourseID;

    public String getUserLearningDetailID() {
        return userLearningDetailID;
    }

    public void setUserLearningDetailID(String userLearningDetailID) {
        this.userLearningDetailID = userLearningDetailID;
    }

    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }

    public Integer getCoursewareType() {
        return coursewareType;
    }

    public void setCoursewareType(Integer coursewareType) {
        this.coursewareType = coursewareType;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    /**
     * Returns the stored Date object itself, so changing it also changes this model. The same
     * holds for lastLearningDate.
     */
    public Date getFirstLearningDate() {
        return firstLearningDate;
    }

    public void setFirstLearningDate(Date firstLearningDate) {
        this.firstLearningDate = firstLearningDate;
    }

    public Date getLastLearningDate() {
        return lastLearningDate;
    }

    public void setLastLearningDate(Date lastLearningDate) {
        this.lastLearningDate = lastLearningDate;
    }

    /**
     * The duration is kept as text, so callers that add or compare durations must parse it first.
     * A null or non-numeric value is returned exactly as it was set.
     */
    public String getLearningDuration() {
        return learningDuration;
    }

    public void setLearningDuration(String learningDuration) {
        this.learningDuration = learningDuration;
    }

    /**
     * This resume offset is also text. For example, a value of "90" means playback should restart
     * 90 seconds in, but only after the caller parses it.
     */
    public String getLastPlayLength() {
        return lastPlayLength;
    }

    public void setLastPlayLength(String lastPlayLength) {
        this.lastPlayLength = lastPlayLength;
    }

    /**
     * BigDecimal keeps the progress exact. This class does no rounding or range check, so any
     * value set comes back unchanged.
     */
    public BigDecimal getLearningProgress() {
        return learningProgress;
    }

    public void setLearningProgress(BigDecimal learningProgress) {
        this.learningProgress = learningProgress;
    }

    public String getUserCourseID() {
        return userCourseID;
    }

    public void setUserCourseID(String userCourseID) {
        this.userCourseID = userCourseID;
    }
}
