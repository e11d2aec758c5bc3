package com.belvefen.pd.elearning.attendance.message;

import java.util.List;

/**
 * Class event of the classes service: a model code with the classes or class users it concerns.
 */
public class InteractionStarMessage {
    private String modelCode;
    private List<TrainingClass> trainingClass;
    private List<ClassUser> classUser;

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public List<TrainingClass> getTrainingClass() {
        return trainingClass;
    }

    public void setTrainingClass(List<TrainingClass> trainingClass) {
        this.trainingClass = trainingClass;
    }

    public List<ClassUser> getClassUser() {
        return classUser;
    }

    public void setClassUser(List<ClassUser> classUser) {
        this.classUser = classUser;
    }
}
