/*
 * Groups check items under one assessment type for request and response bodies, so clients see
 * fields per type rather than as flat stored rows.
 */
package com.belvefen.pd.elearning.classes.classasses.service;

import java.util.List;

public class ClassCheck {

    private String assesTypeName;

    /**
     * String form of the type code. The controller parses it with Integer.valueOf when saving, and
     * matches it against stored types converted to text when reading.
     */
    private String assesType;

    private String classID;

    private List<ClassCheckItem> checkItemList;


    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getAssesTypeName() {
        return assesTypeName;
    }

    public void setAssesTypeName(String assesTypeName) {
        this.assesTypeName = assesTypeName;
    }

    public String getAssesType() {
        return assesType;
    }

    public void setAssesType(String assesType) {
        this.assesType = assesType;
    }

    public List<ClassCheckItem> getCheckItemList() {
        return checkItemList;
    }

    public void setCheckItemList(List<ClassCheckItem> checkItemList) {
        this.checkItemList = checkItemList;
    }
}
