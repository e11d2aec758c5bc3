/*
 * Filter holder for listing checks, passed to CheckBasicDao as the parameter named query. The
 * mapping reads each search field, and the filter rules live there, not in this class. Every field
 * may be null.
 */
package com.belvefen.pd.elearning.check.checkbasic.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class CheckBasicQuery extends Query<CheckBasic> {

    private String searchCheckName;

    private String searchEqCheckName;

    /**
     * The array is kept as the same reference, so edits a caller makes after setting it show up in
     * the query.
     */
    private String[] searchCheckIDs;

    private String searchCheckObjType;

    private Integer searchState;

    private Date searchEndDate;

    private Date searchStartDate;

    /**
     * The year is held as text, while the start and end bounds are Dates.
     */
    private String searchYear;


    public Integer getSearchState() {
        return searchState;
    }

    public void setSearchState(Integer searchState) {
        this.searchState = searchState;
    }

    public String getSearchCheckObjType() {
        return searchCheckObjType;
    }

    public void setSearchCheckObjType(String searchCheckObjType) {
        this.searchCheckObjType = searchCheckObjType;
    }

    public String[] getSearchCheckIDs() {
        return searchCheckIDs;
    }

    public void setSearchCheckIDs(String[] searchCheckIDs) {
        this.searchCheckIDs = searchCheckIDs;
    }

    public void setSearchCheckName(String searchCheckName) {
        this.searchCheckName = searchCheckName;
    }

    public String getSearchCheckName() {
        return searchCheckName;
    }

    public String getSearchEqCheckName() {
        return searchEqCheckName;
    }

    public void setSearchEqCheckName(String searchEqCheckName) {
        this.searchEqCheckName = searchEqCheckName;
    }

    public Date getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(Date searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    public Date getSearchStartDate() {
        return searchStartDate;
    }

    public void setSearchStartDate(Date searchStartDate) {
        this.searchStartDate = searchStartDate;
    }

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }
}
