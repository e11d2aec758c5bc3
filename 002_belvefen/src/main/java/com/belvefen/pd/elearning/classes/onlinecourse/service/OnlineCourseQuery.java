/*
 * Holds the filter values for an online course query on top of the generic Query base, as plain
 * properties whose accessors do no validation and set no defaults; T passes through to Query
 * unchanged.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.service;

import com.belvefen.kcloud.core.service.Query;

public class OnlineCourseQuery<T> extends Query<T> {

    private String searchCourseID;
    /**
     * The array is stored and returned by reference, so later changes the caller makes to it show
     * through the query.
     */
    private String[] searchCourseIDs;
    private String searchCourseName;
    private String searchClassID;
    /**
     * Boxed Integer, so it stays null when never set, unlike a primitive int that would default to
     * 0.
     */
    private Integer searchCourseType;
    private String searchUserID;
    private String searchSourceID;
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSearchSourceID() {
        return searchSourceID;
    }

    public void setSearchSourceID(String searchSourceID) {
        this.searchSourceID = searchSourceID;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public void setSearchCourseID(String searchCourseID) {
        this.searchCourseID = searchCourseID;
    }

    public String getSearchCourseID() {
        return searchCourseID;
    }

    public String[] getSearchCourseIDs() {
        return searchCourseIDs;
    }

    public void setSearchCourseIDs(String[] searchCourseIDs) {
        this.searchCourseIDs = searchCourseIDs;
    }

    public void setSearchCourseName(String searchCourseName) {
        this.searchCourseName = searchCourseName;
    }
    public String getSearchCourseName() {
        return searchCourseName;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }
    public String getSearchClassID() {
        return searchClassID;
    }

    public Integer getSearchCourseType() {
        return searchCourseType;
    }

    public void setSearchCourseType(Integer searchCourseType) {
        this.searchCourseType = searchCourseType;
    }
}
