/*
 * Holds optional filter values for user searches, on top of whatever the inherited Query supplies.
 * UserServiceImpl passes such an object straight to UserDao.listUserByPage, so that DAO's query
 * decides how each field is applied (exact match, pattern, or ignored when null), not this class.
 */
package com.belvefen.pd.elearning.syncmessage.service.userservice;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter is only forwarded to Query; no field here uses it.
 */
public class UserQuery<T> extends Query<T> {

    private String searchDeptID;

    /**
     * Single and array forms such as searchDeptID and searchDeptIDs are separate fields, and
     * nothing here keeps them consistent, so a caller may set either, both or neither.
     */
    private String[] searchDeptIDs;

    private String searchPositionClass;

    private String[] searchPositionClasses;

    private String searchPosition;

    private String searchName;

    private String searchDeptName;

    private String searchScopeCode;

    /**
     * searchScopeCode and searchScopeCodeInclude are two independent strings, and this class gives
     * neither precedence over the other.
     */
    private String searchScopeCodeInclude;

    //培训年份
    private String searchYear;

    /**
     * This is a boxed Integer rather than an int, so the criterion can stay null when the caller
     * does not set it.
     */
    private Integer searchIsCompleted;

    private String[] searchCheckUserIds;

    /**
     * Array getters and setters hand back and store the same array reference, so changing the
     * array after setting it also changes the query.
     */
    public String[] getSearchCheckUserIds() {
        return searchCheckUserIds;
    }

    public void setSearchCheckUserIds(String[] searchCheckUserIds) {
        this.searchCheckUserIds = searchCheckUserIds;
    }

    public Integer getSearchIsCompleted() {
        return searchIsCompleted;
    }

    public void setSearchIsCompleted(Integer searchIsCompleted) {
        this.searchIsCompleted = searchIsCompleted;
    }

    public String[] getSearchDeptIDs() {
        return searchDeptIDs;
    }

    public void setSearchDeptIDs(String[] searchDeptIDs) {
        this.searchDeptIDs = searchDeptIDs;
    }

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }

    public String getSearchDeptID() {
        return searchDeptID;
    }

    public void setSearchDeptID(String searchDeptID) {
        this.searchDeptID = searchDeptID;
    }

    public String getSearchPositionClass() {
        return searchPositionClass;
    }

    public void setSearchPositionClass(String searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    public String[] getSearchPositionClasses() {
        return searchPositionClasses;
    }

    public void setSearchPositionClasses(String[] searchPositionClasses) {
        this.searchPositionClasses = searchPositionClasses;
    }

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchDeptName() {
        return searchDeptName;
    }

    public void setSearchDeptName(String searchDeptName) {
        this.searchDeptName = searchDeptName;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    public String getSearchScopeCodeInclude() {
        return searchScopeCodeInclude;
    }

    public void setSearchScopeCodeInclude(String searchScopeCodeInclude) {
        this.searchScopeCodeInclude = searchScopeCodeInclude;
    }
}
