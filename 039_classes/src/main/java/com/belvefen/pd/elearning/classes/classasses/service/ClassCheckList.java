package com.belvefen.pd.elearning.classes.classasses.service;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A class's assessment groups with their check items (also the holder the assessment controller fills).
 */
@Component
public class ClassCheckList {

    private List<ClassCheck> data;
    private String classID;

    public List<ClassCheck> getData() {
        return data;
    }

    public void setData(List<ClassCheck> data) {
        this.data = data;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }
}
