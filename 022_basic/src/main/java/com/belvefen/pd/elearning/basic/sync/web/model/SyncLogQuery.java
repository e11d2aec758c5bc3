/*
 * Extends Query with two filters, a String searchType and an Integer searchState, both null until
 * set.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

import com.belvefen.kcloud.core.service.Query;

public class SyncLogQuery extends Query{
    private String searchType;
    /**
     * Boxed Integer, so null is allowed; unboxing a null into an int throws NullPointerException.
     */
    private Integer searchState;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public Integer getSearchState() {
        return searchState;
    }

    public void setSearchState(Integer searchState) {
        this.searchState = searchState;
    }
}
