/*
 * Adds three optional text filters to the core library's paging Query: class id, homework state
 * and class user id. T is the row type the query carries.
 */
package com.belvefen.pd.elearning.classes.classhomework.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class KClassHomeworkQuery<T> extends Query<T> {

    /**
     * A filter left unset stays null. The class adds no defaults or trimming, so an empty string
     * and null reach the query as different values.
     */
    private String searchClassID;
    private String searchHomeworState;
    private String searchClassUserID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchHomeworState() {
        return searchHomeworState;
    }

    public void setSearchHomeworState(String searchHomeworState) {
        this.searchHomeworState = searchHomeworState;
    }

    public String getSearchClassUserID() {
        return searchClassUserID;
    }

    public void setSearchClassUserID(String searchClassUserID) {
        this.searchClassUserID = searchClassUserID;
    }
}
