package com.belvefen.pd.elearning.classes.rongcloud.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Finds the chat group users of a class.
 */
public class RongGroupUserQuery extends Query {

    private String searchClassID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
}
