package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

/**
 * Value object of its callers: the fields they read and set.
 */
public class TrainingClassData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
