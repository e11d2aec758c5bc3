/*
 * Holds one link between a training class and an information item, with its own primary key. The
 * workbench add endpoint binds the classID and informationID request parameters into it. The
 * service then passes it unchanged to the mapper insert, so any key value comes from the caller or
 * the mapper.
 */
package com.belvefen.pd.elearning.classes.information.service;

public class TrainingClassInfor {
    /**
     * 主键ID
     */
    private String trainingInformationID;
    /**
     * 培训班ID
     */
    private String classID;
    /**
     * 资讯ID
     */
    private String informationID;

    public String getTrainingInformationID() {
        return trainingInformationID;
    }

    public void setTrainingInformationID(String trainingInformationID) {
        this.trainingInformationID = trainingInformationID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getInformationID() {
        return informationID;
    }

    public void setInformationID(String informationID) {
        this.informationID = informationID;
    }

}
