package com.belvefen.pd.elearning.classes.tempsign.service;

/**
 * Value object of its callers: the fields they read and set.
 */
public class KTempSignUser {

    private String classUserID;
    private String tempSignID;

    public String getClassUserID() {
        return classUserID;
    }

    public void setClassUserID(String classUserID) {
        this.classUserID = classUserID;
    }

    public String getTempSignID() {
        return tempSignID;
    }

    public void setTempSignID(String tempSignID) {
        this.tempSignID = tempSignID;
    }
}
