/*
 * A web-layer view of one course learning record. It wraps a UserLearningFlow and exposes the
 * flow's play times, session, source, terminal, IDs and access and exit timestamps through getters
 * and setters that pass straight through to it. Course name, current learn time, login ID and
 * message are kept only on this model. Every delegated setter writes into the wrapped object at
 * once, so the model and whoever supplied the flow always see the same values.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web.model;

import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlow;

/**
 * @Description 课程学习信息module
 */
public class UserLearningFlowModel {
    /**
     * No flow is passed here, so the field initializer's new UserLearningFlow is kept, and the
     * delegated accessors always have an object to act on.
     */
    public UserLearningFlowModel(){}
    public UserLearningFlowModel(UserLearningFlow userLearningFlow){
        // Field initializers run before this body, so the default flow is created first and then
        // replaced by the argument. The reference is stored, not copied, so the caller's object is
        // the one the setters change. A null argument makes every delegated accessor throw
        // NullPointerException.
        this.userLearningFlow=userLearningFlow;
    }
    private UserLearningFlow userLearningFlow=new UserLearningFlow();
    //课程名称
    private String courseName;
    private Long currentLearnTime;//当前时间戳
    /**
     * This value and message below are never passed to the wrapped flow, so they are lost if only
     * the flow is kept.
     */
    private String currentLoginID;
    private String message;

    public String getCourseName() {
        return courseName;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Each accessor from here through getExitTimestamp reads or writes the wrapped flow and holds
     * no value of its own.
     */
    public Long getPlayStartTime() {
        return userLearningFlow.getPlayStartTime();
    }
    public void setPlayStartTime(Long playStartTime) {
        userLearningFlow.setPlayStartTime(playStartTime);
    }

    public Long getPlayEndTime() {
        return userLearningFlow.getPlayEndTime();
    }
    public void setPlayEndTime(Long playEndTime) {
        userLearningFlow.setPlayEndTime(playEndTime);
    }

    public Long getPlayDuration() {
        return userLearningFlow.getPlayDuration();
    }
    public void setPlayDuration(Long playDuration) {
        userLearningFlow.setPlayDuration(playDuration);
    }

    public void setSessionID(String sessionID) {
        userLearningFlow.setSessionID(sessionID);
    }
    public String getSessionID() {
        return userLearningFlow.getSessionID();
    }

    public void setSourceType(Integer sourceType) {
        userLearningFlow.setSourceType(sourceType);
    }
    public Integer getSourceType() {
        return userLearningFlow.getSourceType();
    }

    public void setSourceID(String sourceID) {
        userLearningFlow.setSourceID(sourceID);
    }
    public String getSourceID() {
        return userLearningFlow.getSourceID();
    }

    public void setTerminal(Integer terminal) {
        userLearningFlow.setTerminal(terminal);
    }
    public Integer getTerminal() {
        return userLearningFlow.getTerminal();
    }

    public void setUserLearningFlowID(Long userLearningFlowID) {
        userLearningFlow.setUserLearningFlowID(userLearningFlowID);
    }
    public Long getUserLearningFlowID() {
        return userLearningFlow.getUserLearningFlowID();
    }

    public void setCourseID(String courseID) {
        userLearningFlow.setCourseID(courseID);
    }
    public String getCourseID() {
        return userLearningFlow.getCourseID();
    }

    public String getCoursewareID() {
        return userLearningFlow.getCoursewareID();
    }
    public void setCoursewareID(String coursewareID) {
        userLearningFlow.setCoursewareID(coursewareID);
    }

    public void setUserID(String userID) {
        userLearningFlow.setUserID(userID);
    }
    public String getUserID() {
        return userLearningFlow.getUserID();
    }

    public void setOrganizationID(String organizationID) {
        userLearningFlow.setOrganizationID(organizationID);
    }
    public String getOrganizationID() {
        return userLearningFlow.getOrganizationID();
    }

    public void setAccessTimestamp(Long accessTimestamp) {
        userLearningFlow.setAccessTimestamp(accessTimestamp);
    }
    public Long getAccessTimestamp() {
        return userLearningFlow.getAccessTimestamp();
    }

    public void setExitTimestamp(Long exitTimestamp) {
        userLearningFlow.setExitTimestamp(exitTimestamp);
    }
    public Long getExitTimestamp() {
        return userLearningFlow.getExitTimestamp();
    }

    /**
     * The accessors from here to the end work only on this model's own fields, independent of the
     * flow.
     */
    public Long getCurrentLearnTime() {
        return currentLearnTime;
    }

    public void setCurrentLearnTime(Long currentLearnTime) {
        this.currentLearnTime = currentLearnTime;
    }

    public String getCurrentLoginID() {
        return currentLoginID;
    }

    public void setCurrentLoginID(String currentLoginID) {
        this.currentLoginID = currentLoginID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
