/*
 * Extends the shared Query base with a user-name filter; LoggerController puts the matching rows
 * into this same object before returning it.
 */
package com.belvefen.pd.elearning.basic.core.logger.service;

import com.belvefen.kcloud.core.service.Query;

public class LoggerQuery<T> extends Query<T>{
    private String searchUserName;

    public String getSearchUserName() {
        return searchUserName;
    }

    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }
}
