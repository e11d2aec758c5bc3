/*
 * Search criteria for the user list of the learning overview. It adds a user id array and two name
 * filters to the fields inherited from Query<T>, and the DAO receives it under the parameter name
 * query.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import com.belvefen.kcloud.core.service.Query;

public class LearnCaseLookQuery<T> extends Query<T> {
    private String[] searchInUserIds;

    private String searchUserNameLike;

    private String searchNameLike;

    public String[] getSearchInUserIds() {
        return searchInUserIds;
    }

    public void setSearchInUserIds(String[] searchInUserIds) {
        this.searchInUserIds = searchInUserIds;
    }

    public String getSearchUserNameLike() {
        return searchUserNameLike;
    }

    public void setSearchUserNameLike(String searchUserNameLike) {
        this.searchUserNameLike = searchUserNameLike;
    }

    public String getSearchNameLike() {
        return searchNameLike;
    }

    public void setSearchNameLike(String searchNameLike) {
        this.searchNameLike = searchNameLike;
    }
}
