package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class UserClassLearningQuery<T> extends Query<T> {

    private String userIDs;

    public String getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String userIDs) {
        this.userIDs = userIDs;
    }
}
