/*
 * Search criteria for one user and one course, passed to the DAO both to page learning records and
 * to list a course's coursewares.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import com.belvefen.kcloud.core.service.Query;

public class RunningWaterQuery<T> extends Query {
    private String searchUserId;
    private String searchCourseId;

    public String getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }

    public String getSearchCourseId() {
        return searchCourseId;
    }

    public void setSearchCourseId(String searchCourseId) {
        this.searchCourseId = searchCourseId;
    }
}
