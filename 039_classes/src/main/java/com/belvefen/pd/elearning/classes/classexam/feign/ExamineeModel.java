package com.belvefen.pd.elearning.classes.classexam.feign;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ExamineeModel {

    private String examID;
    private Object[] selectIds;

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public Object[] getSelectIds() {
        return selectIds;
    }

    public void setSelectIds(Object[] selectIds) {
        this.selectIds = selectIds;
    }
}
