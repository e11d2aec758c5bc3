/*
 * Mutable bean for one training-category dimension row. It holds a category name, two identifiers,
 * an enable flag and an invalid date, all reached through getters and setters that apply no
 * validation, defaults or defensive copies.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.Date;

public class TrainingCategory {
    private String dataTrainingCategoryID;
    private String trainingCategoryName;
    private String trainingCategoryID;
    /**
     * May be null because it is boxed; unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer isEnable;
    /**
     * Held by reference, so changing the Date passed to the setter or returned by the getter also
     * changes this record.
     */
    private Date invalidDate;

    public String getDataTrainingCategoryID() {
        return dataTrainingCategoryID;
    }

    public void setDataTrainingCategoryID(String dataTrainingCategoryID) {
        this.dataTrainingCategoryID = dataTrainingCategoryID;
    }

    public String getTrainingCategoryName() {
        return trainingCategoryName;
    }

    public void setTrainingCategoryName(String trainingCategoryName) {
        this.trainingCategoryName = trainingCategoryName;
    }

    public String getTrainingCategoryID() {
        return trainingCategoryID;
    }

    public void setTrainingCategoryID(String trainingCategoryID) {
        this.trainingCategoryID = trainingCategoryID;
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
