/*
 * Carries a class questionnaire search's filters to the statements: one class ID and a set of
 * questionnaire IDs. T is passed straight through to the generic Query base.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class ClassQuestionnaireQuery<T> extends Query<T> {

    private String searchClassID;
    /**
     * An array, so a single search can name several questionnaires at once.
     */
    private String[] searchQuestionnaireIds;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String[] getSearchQuestionnaireIds() {
        return searchQuestionnaireIds;
    }

    public void setSearchQuestionnaireIds(String[] searchQuestionnaireIds) {
        this.searchQuestionnaireIds = searchQuestionnaireIds;
    }
}
