/*
 * Adds a class filter and a sign-state filter to the paging of Query; both are nullable, so a
 * filter left unset stays null.
 */
package com.belvefen.pd.elearning.classes.tempsign.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class TempSignQuery<T> extends Query<T> {

    private String searchClassID;
    /**
     * An Integer, so an absent request parameter binds as null rather than zero.
     */
    private Integer searchSignState;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public Integer getSearchSignState() {
        return searchSignState;
    }

    public void setSearchSignState(Integer searchSignState) {
        this.searchSignState = searchSignState;
    }
}
