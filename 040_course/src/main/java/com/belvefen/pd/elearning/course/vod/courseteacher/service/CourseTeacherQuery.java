/*
 * Adds searchCourseID to the inherited Query, as the course filter for the portal teacher listing.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.service;

import com.belvefen.kcloud.core.service.Query;

public class CourseTeacherQuery<T> extends Query<T> {
    private String searchCourseID;

    public String getSearchCourseID() {
        return searchCourseID;
    }

    public void setSearchCourseID(String searchCourseID) {
        this.searchCourseID = searchCourseID;
    }
}
