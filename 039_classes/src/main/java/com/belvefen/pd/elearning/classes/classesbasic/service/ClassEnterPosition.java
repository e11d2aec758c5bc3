package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassEnterPosition {

    private String positionClassCode;
    private String classID;

    public String getPositionClassCode() {
        return positionClassCode;
    }

    public void setPositionClassCode(String positionClassCode) {
        this.positionClassCode = positionClassCode;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }
}
