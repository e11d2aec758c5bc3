/*
 * Pairs a class ID with a learning hour value; it is the row type returned by
 * TrainingClassFaceDao.listHour.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

/**
 * The hours a user got in a class.
 */
public class TrainingClassHour {

    private String classID;
    /**
     * A Double wrapper, so an unset value is null rather than 0.
     */
    private Double learningHour;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Double getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }
}
