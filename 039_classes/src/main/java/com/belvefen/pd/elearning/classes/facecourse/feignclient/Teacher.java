package com.belvefen.pd.elearning.classes.facecourse.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class Teacher {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
