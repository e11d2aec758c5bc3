/*
 * Carries search criteria as plain mutable fields: a relation code and a rule code, one value or
 * an array of values, a search type, and a start and end date. Nothing checks the fields against
 * each other, so a start date after the end date, or both value forms set at once, pass through
 * exactly as given.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import java.util.Date;
/**
 * Value object of its callers: the fields they read and set.
 */
public class TrainUserComparModel {

    private Integer searchRelation;
    private Date endDate;
    private String searchValue;
    private Date startDate;
    private Integer searchRule;
    /**
     * Stored and returned as the same array reference, so a caller that changes the array after
     * setting it also changes what this model holds.
     */
    private String[] searchValues;
    private String searchType;

    public Integer getSearchRelation() {
        return searchRelation;
    }

    public void setSearchRelation(Integer searchRelation) {
        this.searchRelation = searchRelation;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Integer getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(Integer searchRule) {
        this.searchRule = searchRule;
    }

    public String[] getSearchValues() {
        return searchValues;
    }

    public void setSearchValues(String[] searchValues) {
        this.searchValues = searchValues;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
