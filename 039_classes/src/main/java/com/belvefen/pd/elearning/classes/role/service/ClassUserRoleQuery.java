/*
 * Criteria for listing user role assignments in a class. When searchName or searchUserName is
 * non-empty, ClassRoleServiceImpl first looks the users up in the user service. It then writes
 * their IDs into searchUserIDs before the mapper runs, replacing any IDs the caller set. The other
 * fields reach the mapper as given.
 */
package com.belvefen.pd.elearning.classes.role.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassUserRoleQuery extends Query<ClassUserRole>{

    private String searchRoleID;
    private String searchName;
    private String searchUserName;

    /**
     * Filled by the service with each matched user's ID; a name search with no match returns
     * before the mapper runs, so the service never sets it to an empty array.
     */
    private String[] searchUserIDs;

    private String searchRoleCode;
    private String searchClassID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String getSearchRoleCode() {
        return searchRoleCode;
    }

    public void setSearchRoleCode(String searchRoleCode) {
        this.searchRoleCode = searchRoleCode;
    }

    public String getSearchRoleID() {
        return searchRoleID;
    }

    public void setSearchRoleID(String searchRoleID) {
        this.searchRoleID = searchRoleID;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchUserName() {
        return searchUserName;
    }

    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }

    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    public void setSearchUserIDs(String[] searchUserIDs) {
        this.searchUserIDs = searchUserIDs;
    }
}
