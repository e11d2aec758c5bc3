/*
 * Filter object for class-user-role lists, typed on ClassUserRole through Query. It holds role ID,
 * role code, name, user name, class ID and an array of user IDs, all nullable until set.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 班级人员角色查询
 */
public class ClassUserRoleQuery extends Query<ClassUserRole> {
    //角色ID
    private String searchRoleID;
    //姓名
    private String searchName;
    //角色用户名
    private String searchUserName;
    //角色人员ID
    private String[] searchUserIDs;
    //角色编码
    private String searchRoleCode;
    //班级ID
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

    /**
     * Returns the array reference itself, so a caller changing its elements changes the filter.
     * Null and an empty array are distinct values here, and the statement using the array decides
     * how each is read.
     */
    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    public void setSearchUserIDs(String[] searchUserIDs) {
        this.searchUserIDs = searchUserIDs;
    }
}
