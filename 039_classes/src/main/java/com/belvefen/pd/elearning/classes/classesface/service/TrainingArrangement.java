/*
 * Holds one training arrangement for a user: the class, class course and face course it belongs
 * to, its type and state, a business id and an attached business object, a date and time strings,
 * a questionnaire id, homework text, the user's submit state and a learning progress.
 * CourseArrangementDao inserts, fetches, updates and lists it, and the service's
 * handleCourseArrangement fills state and submitState for a given user.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class TrainingArrangement {

    private String faceCourseID;
    /**
     * A String even though handleCourseArrangement works with the values 1, 2 and 3, so a
     * comparison must use the strings "1", "2" and "3"; for example, "1".equals(state) holds,
     * while comparing state to the Integer 1 with equals never does.
     */
    private String state;
    private String classID;
    private String classCourseID;
    private String type;
    private String businessId;
    private String userID;
    private Integer submitState;
    private String faceCourseName;
    private String homeworkRequirement;
    private String questionnaireID;
    /**
     * startTime and endTime are strings while trainingDate is a Date, so deciding whether an
     * arrangement has started or ended means combining the date with these strings, which this
     * class does not do.
     */
    private String startTime;
    private Date trainingDate;
    /**
     * Declared as Object with no further type, so a reader must cast to whatever the setter
     * stored.
     */
    private Object businessObj;
    private String endTime;
    private Double learningProgress;

    public String getFaceCourseID() {
        return faceCourseID;
    }

    public void setFaceCourseID(String faceCourseID) {
        this.faceCourseID = faceCourseID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassCourseID() {
        return classCourseID;
    }

    public void setClassCourseID(String classCourseID) {
        this.classCourseID = classCourseID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getSubmitState() {
        return submitState;
    }

    public void setSubmitState(Integer submitState) {
        this.submitState = submitState;
    }

    public String getFaceCourseName() {
        return faceCourseName;
    }

    public void setFaceCourseName(String faceCourseName) {
        this.faceCourseName = faceCourseName;
    }

    public String getHomeworkRequirement() {
        return homeworkRequirement;
    }

    public void setHomeworkRequirement(String homeworkRequirement) {
        this.homeworkRequirement = homeworkRequirement;
    }

    public String getQuestionnaireID() {
        return questionnaireID;
    }

    public void setQuestionnaireID(String questionnaireID) {
        this.questionnaireID = questionnaireID;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Date getTrainingDate() {
        return trainingDate;
    }

    public void setTrainingDate(Date trainingDate) {
        this.trainingDate = trainingDate;
    }

    public Object getBusinessObj() {
        return businessObj;
    }

    public void setBusinessObj(Object businessObj) {
        this.businessObj = businessObj;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getLearningProgress() {
        return learningProgress;
    }

    public void setLearningProgress(Double learningProgress) {
        this.learningProgress = learningProgress;
    }
}
