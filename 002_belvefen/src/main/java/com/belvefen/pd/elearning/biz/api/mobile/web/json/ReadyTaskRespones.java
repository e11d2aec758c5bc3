/*
 * Plain bean holding one ready task for the mobile list: every field starts null and is filled
 * through its setter, and each getter returns it as set, with no check or conversion.
 */
package com.belvefen.pd.elearning.biz.api.mobile.web.json;

import java.util.Date;

/**
 * One task of a class's arrangement, as the mobile ready-task list gives it: the item, its day and times,
 * its state (1 not started, 2 in progress, 3 ended) and the user's submit state or learning progress.
 */
public class ReadyTaskRespones {

    /**
     * Together with classID, this names which item of the arrangement the task is.
     */
    private String faceCourseID;
    private String classID;
    private String type;
    private String faceCourseName;
    private Date trainingDate;
    /**
     * The start and end times are kept as text, unlike trainingDate, so no time format is applied
     * here.
     */
    private String startTime;
    private String endTime;
    /**
     * Held as text, though the class comment gives its values as the numbers 1 to 3.
     */
    private String state;
    private String businessId;
    /**
     * Boxed, so it stays null when no submit state is set.
     */
    private Integer submitState;
    private String homeworkRequirement;
    /**
     * Boxed as well, so an unset progress is null rather than 0.
     */
    private Double learningProgress;

    public String getFaceCourseID() {
        return faceCourseID;
    }

    public void setFaceCourseID(String faceCourseID) {
        this.faceCourseID = faceCourseID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFaceCourseName() {
        return faceCourseName;
    }

    public void setFaceCourseName(String faceCourseName) {
        this.faceCourseName = faceCourseName;
    }

    public Date getTrainingDate() {
        return trainingDate;
    }

    public void setTrainingDate(Date trainingDate) {
        this.trainingDate = trainingDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Integer getSubmitState() {
        return submitState;
    }

    public void setSubmitState(Integer submitState) {
        this.submitState = submitState;
    }

    public String getHomeworkRequirement() {
        return homeworkRequirement;
    }

    public void setHomeworkRequirement(String homeworkRequirement) {
        this.homeworkRequirement = homeworkRequirement;
    }

    public Double getLearningProgress() {
        return learningProgress;
    }

    public void setLearningProgress(Double learningProgress) {
        this.learningProgress = learningProgress;
    }
}
