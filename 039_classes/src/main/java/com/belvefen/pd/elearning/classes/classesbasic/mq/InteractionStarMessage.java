/*
 * Bundle of class data tagged with a model code: training classes, face-to-face and online class
 * records, and class users. InteractionStarMessageSender turns it into JSON and publishes it.
 */
package com.belvefen.pd.elearning.classes.classesbasic.mq;

import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;

import java.util.List;

public class InteractionStarMessage {
    /**
     * The only constructor, and it takes every field. The lists are stored as given, so later
     * changes made by the caller to those lists appear in the message.
     */
    public InteractionStarMessage(String modelCode,List<TrainingClass> trainingClass,List<TrainingClassFace> trainingClassFace,
                                  List<TrainingClassOnLine> trainingClassOnLine,List<ClassUser> classUser) {
        this.trainingClass = trainingClass;
        this.modelCode=modelCode;
        this.trainingClassFace=trainingClassFace;
        this.trainingClassOnLine=trainingClassOnLine;
        this.classUser=classUser;
    }

    public List<ClassUser> getClassUser() {
        return classUser;
    }

    public void setClassUser(List<ClassUser> classUser) {
        this.classUser = classUser;
    }

    public List<TrainingClassFace> getTrainingClassFace() {
        return trainingClassFace;
    }

    public void setTrainingClassFace(List<TrainingClassFace> trainingClassFace) {
        this.trainingClassFace = trainingClassFace;
    }

    public List<TrainingClassOnLine> getTrainingClassOnLine() {
        return trainingClassOnLine;
    }

    public void setTrainingClassOnLine(List<TrainingClassOnLine> trainingClassOnLine) {
        this.trainingClassOnLine = trainingClassOnLine;
    }

    public List<TrainingClass> getTrainingClass() {
        return trainingClass;
    }

    public void setTrainingClass(List<TrainingClass> trainingClass) {
        this.trainingClass = trainingClass;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * The fields sit after the accessors. Jackson writes each one through its public getter, so
     * the JSON keys are modelCode, trainingClass, trainingClassFace, trainingClassOnLine and
     * classUser; a null list is written as null.
     */
    private String modelCode;
    private List<TrainingClass> trainingClass;
    private List<TrainingClassFace> trainingClassFace;
    private List<TrainingClassOnLine>trainingClassOnLine;
    private List<ClassUser> classUser;

}
