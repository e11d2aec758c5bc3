/*
 * Filters for the questionnaire lookups in CourseArrangementDao, which take it under the name
 * query: a class, a user, the current time and the training date as strings, and an array of time
 * slots.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class UserQuestionnaireQuery<T> extends Query<T> {

    private String classID;
    private String userID;
    /**
     * currentTime and trainingDate are Strings, not Dates; nothing here parses them or checks
     * their format.
     */
    private String currentTime;
    private String[] timeSlot;
    private String trainingDate;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String[] getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String[] timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getTrainingDate() {
        return trainingDate;
    }

    public void setTrainingDate(String trainingDate) {
        this.trainingDate = trainingDate;
    }
}
