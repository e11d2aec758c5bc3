package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class ClassUserListData {

    private List<ClassUser> data;

    public List<ClassUser> getData() {
        return data;
    }

    public void setData(List<ClassUser> data) {
        this.data = data;
    }
}
