/*
 * Filter for listing course collections, which the controllers bind from request parameters; the
 * result list is then stored on it through the inherited Query.
 */
package com.belvefen.pd.elearning.course.coursecollection.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * <p> Description:CourseCollectionQuery
 */
public class CourseCollectionQuery extends Query<CourseCollection> {

    /**
     * The controllers overwrite this with the authService.USERID header before listing, so a
     * searchUserID request parameter never reaches the mapper.
     */
    private String searchUserID;
    private String searchCourseID;
    private String searchCourseName;

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchCourseID(String searchCourseID) {
        this.searchCourseID = searchCourseID;
    }

    public String getSearchCourseID() {
        return searchCourseID;
    }

    public String getSearchCourseName() {
        return searchCourseName;
    }

    public void setSearchCourseName(String searchCourseName) {
        this.searchCourseName = searchCourseName;
    }
}
