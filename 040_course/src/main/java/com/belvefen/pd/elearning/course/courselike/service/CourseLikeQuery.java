/*
 * Filter for listing like records by user ID, target object ID and like type. It extends Query
 * typed to CourseLike. CourseLikeServiceImpl fills all three fields from a new like to find an
 * earlier matching like before it adds one.
 */
package com.belvefen.pd.elearning.course.courselike.service;

import com.belvefen.kcloud.core.service.Query;

public class CourseLikeQuery extends Query<CourseLike> {

    private String searchUserID;
    private String searchEventID;
    private Integer searchType;

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchEventID() {
        return searchEventID;
    }

    public void setSearchEventID(String searchEventID) {
        this.searchEventID = searchEventID;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }
}
