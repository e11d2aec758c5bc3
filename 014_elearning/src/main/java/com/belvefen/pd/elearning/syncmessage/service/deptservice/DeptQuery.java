/*
 * Paging query for departments. It extends the core library's generic Query with two optional
 * string filters, a scope code and a year, which stay null until a caller sets them.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptservice;

import com.belvefen.kcloud.core.service.Query;

public class DeptQuery<T> extends Query<T> {

    private String searchScopeCodeIncloud;
    private String searchYear;

    public String getSearchScopeCodeIncloud() {
        return searchScopeCodeIncloud;
    }

    public void setSearchScopeCodeIncloud(String searchScopeCodeIncloud) {
        this.searchScopeCodeIncloud = searchScopeCodeIncloud;
    }

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }
}
