/*
 * Extends the shared Query type with user-service filters: lists of user IDs and position classes,
 * one org ID, and search text for the name and the user name. The class only stores these values;
 * it applies none of the filters itself.
 */
package com.belvefen.pd.elearning.check.client.ouser;

import com.belvefen.kcloud.core.service.Query;

/**
 * 用户服务的用户查询
 */
public class UserQuery<T> extends Query<T> {

    /**
     * Arrays are kept by reference, so a null array and an empty array stay distinct values for
     * whoever reads the query.
     */
    private String[] searchUserIds;
    private String[] searchPositionClass;
    private String searchOrgId;
    private String searchName;
    private String searchUserName;

    public String[] getSearchUserIds() {
        return searchUserIds;
    }

    public void setSearchUserIds(String[] searchUserIds) {
        this.searchUserIds = searchUserIds;
    }

    public String[] getSearchPositionClass() {
        return searchPositionClass;
    }

    public void setSearchPositionClass(String[] searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    public String getSearchOrgId() {
        return searchOrgId;
    }

    public void setSearchOrgId(String searchOrgId) {
        this.searchOrgId = searchOrgId;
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
}
