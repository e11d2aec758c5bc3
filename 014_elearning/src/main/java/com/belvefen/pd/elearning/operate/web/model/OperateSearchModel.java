/*
 * Holds the search for the period figures: a type code, a date and a week, as boxed values with
 * plain accessors.
 */
package com.belvefen.pd.elearning.operate.web.model;

import java.util.Date;

/**
 * Search of the operation figures: type (1 day, 2 week, 3 month, 4 year), date and week.
 */
public class OperateSearchModel {
    /**
     * Boxed, so it can be null; the allowed codes are not enforced here.
     */
    private Integer searchType;
    private Date searchDate;
    /**
     * Boxed and null when no week is given; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer searchWeek;

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }

    public Integer getSearchWeek() {
        return searchWeek;
    }

    public void setSearchWeek(Integer searchWeek) {
        this.searchWeek = searchWeek;
    }
}
