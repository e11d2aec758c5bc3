package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class ClassAssessmentResultQuery<T> extends Query<T> {

    private String searchClassID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
}
