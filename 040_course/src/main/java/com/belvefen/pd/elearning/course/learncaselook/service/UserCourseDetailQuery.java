/*
 * Search criteria for paging one user's courses. It holds the user id and a course-name filter on
 * top of the fields inherited from Query<T>, and the DAO receives it under the parameter name
 * query.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import com.belvefen.kcloud.core.service.Query;

public class UserCourseDetailQuery<T> extends Query<T>{
    private String searchUserId;
    private String searchCourseName;

    public String getSearchCourseName() {
        return searchCourseName;
    }

    public void setSearchCourseName(String searchCourseName) {
        this.searchCourseName = searchCourseName;
    }


    public String getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }
}
