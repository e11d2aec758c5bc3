/*
 * Carries the filters for range queries: check, entity code, entity ID and range ID. The DAO binds
 * it under the name query, and T is the row type of the list it is used for: CheckObjRange,
 * CheckOrgModel or CheckUserModel.
 */
package com.belvefen.pd.elearning.check.checkobjrange.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 考核对象范围查询
 */
public class CheckObjRangeQuery<T> extends Query<T> {

    /**
     * Each filter is a plain String that starts null; nothing here checks or trims it.
     */
    private String searchCheckID;
    private String searchEntityCode;
    private String searchEntityID;
    private String searchCheckObjRangeID;

    public String getSearchCheckID() {
        return searchCheckID;
    }

    public void setSearchCheckID(String searchCheckID) {
        this.searchCheckID = searchCheckID;
    }

    public String getSearchEntityCode() {
        return searchEntityCode;
    }

    public void setSearchEntityCode(String searchEntityCode) {
        this.searchEntityCode = searchEntityCode;
    }

    public String getSearchEntityID() {
        return searchEntityID;
    }

    public void setSearchEntityID(String searchEntityID) {
        this.searchEntityID = searchEntityID;
    }

    public String getSearchCheckObjRangeID() {
        return searchCheckObjRangeID;
    }

    public void setSearchCheckObjRangeID(String searchCheckObjRangeID) {
        this.searchCheckObjRangeID = searchCheckObjRangeID;
    }
}
