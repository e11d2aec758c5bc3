/*
 * Mutable record of one learning session: which user and organization studied which course and
 * courseware, through which source and terminal, with play start and end points, play and valid
 * durations, and access and exit timestamps. UserLearningFlowDao inserts, updates and fetches it
 * by userLearningFlowID, and every field is boxed or a String, so any field can be null until set.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service;

public class UserLearningFlow {

    /**
     * This is the key that getUserLearningFlow looks records up by.
     */
    private Long userLearningFlowID;
    /**
     * 开始播放时间点
     */
    private Long playStartTime;
    /**
     * 结束播放时间点
     */
    private Long playEndTime;

    /**
     * 播放时长
     */
    private Long playDuration;
    /**
     * 会话ID
     */
    private String sessionID;

    /**
     * Integer code with no values defined in this class; UserLearningFlowTotal carries a field of
     * the same name.
     */
    private Integer sourceType;
    /**
     * Together with userID, courseID and coursewareID, this is one of the four keys
     * getUserLearnFlowsCount counts records by.
     */
    private String sourceID;
    /**
     * Integer code; the values it takes are not defined here.
     */
    private Integer terminal;

    private String courseID;
    private String coursewareID;
    private String userID;
    private String organizationID;
    /**
     * These timestamps are kept apart from the play points above; the class never derives one pair
     * from the other.
     */
    private Long accessTimestamp;
    private Long exitTimestamp;
    /**
     * 学习的有效时长
     */
    private Long validDuration;

    /**
     * No code here ties validDuration to playDuration or to exit minus access time; each is set on
     * its own.
     */
    public Long getValidDuration() {
        return validDuration;
    }

    public void setValidDuration(Long validDuration) {
        this.validDuration = validDuration;
    }

    public Long getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(Long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public Long getPlayEndTime() {
        return playEndTime;
    }

    public void setPlayEndTime(Long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public Long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(Long playDuration) {
        this.playDuration = playDuration;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return this.sessionID;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceType() {
        return this.sourceType;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public String getSourceID() {
        return this.sourceID;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    public Integer getTerminal() {
        return this.terminal;
    }

    public void setUserLearningFlowID(Long userLearningFlowID) {
        this.userLearningFlowID = userLearningFlowID;
    }

    public Long getUserLearningFlowID() {
        return this.userLearningFlowID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseID() {
        return this.courseID;
    }

    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public String getOrganizationID() {
        return this.organizationID;
    }

    public void setAccessTimestamp(Long accessTimestamp) {
        this.accessTimestamp = accessTimestamp;
    }

    public Long getAccessTimestamp() {
        return this.accessTimestamp;
    }

    public void setExitTimestamp(Long exitTimestamp) {
        this.exitTimestamp = exitTimestamp;
    }

    public Long getExitTimestamp() {
        return this.exitTimestamp;
    }
}
