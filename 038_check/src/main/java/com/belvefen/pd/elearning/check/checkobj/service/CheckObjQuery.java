/*
 * Carries the filter values for the check object queries. The service passes it to listCheckObj,
 * listCheckObjModel, getObjListByCheckID and listOrgCheck on the DAO, with T set to the row type
 * that call returns, CheckObj or CheckObjModel. Each field is a plain getter and setter pair with
 * no checks, so every filter starts null until set.
 */
package com.belvefen.pd.elearning.check.checkobj.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 考核对象查询
 */
public class CheckObjQuery<T> extends Query<T> {

    private String searchCheckID;
    /**
     * Array form beside the single searchCheckID; the array is stored and returned as given, not
     * copied, so later changes by the caller show through.
     */
    private String[] searchCheckIDs;
    private String searchObjID;
    private String searchObjName;
    private String searchObjType;
    /**
     * The Integer filters are boxed, so an unset filter stays null and is never confused with 0.
     */
    private Integer searchHasFull;
    private String searchOrgID;
    private Integer searchOrg;
    private Integer searchHasChild;
    /**
     * The year is kept as a String here, unlike the Integer year taken by listCheckObjEnd.
     */
    private String searchYear;
    private String searchName;
    private String searchUserName;
    private String searchPosition;

    public String getSearchCheckID() {
        return searchCheckID;
    }

    public void setSearchCheckID(String searchCheckID) {
        this.searchCheckID = searchCheckID;
    }

    public String[] getSearchCheckIDs() {
        return searchCheckIDs;
    }

    public void setSearchCheckIDs(String[] searchCheckIDs) {
        this.searchCheckIDs = searchCheckIDs;
    }

    public String getSearchObjID() {
        return searchObjID;
    }

    public void setSearchObjID(String searchObjID) {
        this.searchObjID = searchObjID;
    }

    public String getSearchObjName() {
        return searchObjName;
    }

    public void setSearchObjName(String searchObjName) {
        this.searchObjName = searchObjName;
    }

    public String getSearchObjType() {
        return searchObjType;
    }

    public void setSearchObjType(String searchObjType) {
        this.searchObjType = searchObjType;
    }

    public Integer getSearchHasFull() {
        return searchHasFull;
    }

    public void setSearchHasFull(Integer searchHasFull) {
        this.searchHasFull = searchHasFull;
    }

    public String getSearchOrgID() {
        return searchOrgID;
    }

    public void setSearchOrgID(String searchOrgID) {
        this.searchOrgID = searchOrgID;
    }

    public Integer getSearchOrg() {
        return searchOrg;
    }

    public void setSearchOrg(Integer searchOrg) {
        this.searchOrg = searchOrg;
    }

    public Integer getSearchHasChild() {
        return searchHasChild;
    }

    public void setSearchHasChild(Integer searchHasChild) {
        this.searchHasChild = searchHasChild;
    }

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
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

    public String getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(String searchPosition) {
        this.searchPosition = searchPosition;
    }
}
