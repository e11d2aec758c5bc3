/*
 * Filter for listing assessment rows, passed to the mapper as query. The controller fills all
 * three fields to test whether a row already exists for one class, field code and assessment type
 * before it chooses insert or update.
 */
package com.belvefen.pd.elearning.classes.classasses.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassAssesQuery extends Query<ClassAsses> {

    private String searchClassID;

    private String searchFieldCode;

    /**
     * Held as a String; the controller passes the group's type text through unchanged.
     */
    private String searchAssesType;


    public String getSearchAssesType() {
        return searchAssesType;
    }

    public void setSearchAssesType(String searchAssesType) {
        this.searchAssesType = searchAssesType;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchFieldCode() {
        return searchFieldCode;
    }

    public void setSearchFieldCode(String searchFieldCode) {
        this.searchFieldCode = searchFieldCode;
    }
}
