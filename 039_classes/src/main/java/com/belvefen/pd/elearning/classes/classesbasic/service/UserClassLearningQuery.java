package com.belvefen.pd.elearning.classes.classesbasic.service;

import java.util.Date;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers (038's UserLearningQuery: the users and the classes' start range), paged as a Query.
 */
public class UserClassLearningQuery<T> extends Query<T> {

    private String[] userIDs;
    private Date startDate;
    private Date endDate;

    public String[] getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String[] userIDs) {
        this.userIDs = userIDs;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
