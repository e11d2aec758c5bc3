package com.belvefen.pd.elearning.classes.tempsign.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class KTempSignUserQuery<T> extends Query<T> {

    private String searchTempSignID;

    public String getSearchTempSignID() {
        return searchTempSignID;
    }

    public void setSearchTempSignID(String searchTempSignID) {
        this.searchTempSignID = searchTempSignID;
    }
}
