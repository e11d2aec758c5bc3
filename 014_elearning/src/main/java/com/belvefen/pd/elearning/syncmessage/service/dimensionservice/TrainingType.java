/*
 * Mutable bean for one training-type dimension row, with a type name, two identifiers, an enable
 * flag and an invalid date. Its accessors store and return values exactly as given.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.Date;

public class TrainingType {
    private String dataTrainingTypeID;
    private String trainingTypeName;
    private String trainingTypeID;
    /**
     * Boxed, so it starts as null; callers must guard against null before treating it as a number.
     */
    private Integer isEnable;
    /**
     * The setter and getter share one mutable Date object with callers instead of copying it.
     */
    private Date invalidDate;

    public String getDataTrainingTypeID() {
        return dataTrainingTypeID;
    }

    public void setDataTrainingTypeID(String dataTrainingTypeID) {
        this.dataTrainingTypeID = dataTrainingTypeID;
    }

    public String getTrainingTypeName() {
        return trainingTypeName;
    }

    public void setTrainingTypeName(String trainingTypeName) {
        this.trainingTypeName = trainingTypeName;
    }

    public String getTrainingTypeID() {
        return trainingTypeID;
    }

    public void setTrainingTypeID(String trainingTypeID) {
        this.trainingTypeID = trainingTypeID;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }
}
