/*
 * Collects search filters for listing class-exam rows. Extending Query<ClassExam> brings in
 * paging, and listClassExamId sets the page size to -1 before reading all returned rows of a
 * class. Each filter is a nullable field with a plain getter and setter, and ClassExamServiceImpl
 * fills only searchClassID.
 */
package com.belvefen.pd.elearning.classes.classexam.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class ClassExamQuery extends Query<ClassExam> {

    private String searchClassID;

    /**
     * Array filters such as searchExamIDs and searchExamState hold several values at once; the
     * setters store the given array reference and do not copy it.
     */
    private String[] searchExamIDs;

    private String searchExamName;

    private Date searchStartDate;

    private Date searchEndDate;

    private Integer[] searchExamState;

    /**
     * A second pair of date fields, kept apart from searchStartDate and searchEndDate; nothing
     * here relates the two pairs or checks that a start comes before its end.
     */
    private Date searchEndDateStart;

    private Date searchEndDateEnd;

    /**
     * Filter by a single user, set independently of searchClassID.
     */
    private String searchUserID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public String[] getSearchExamIDs() {
        return searchExamIDs;
    }

    public void setSearchExamIDs(String[] searchExamIDs) {
        this.searchExamIDs = searchExamIDs;
    }

    public String getSearchExamName() {
        return searchExamName;
    }

    public void setSearchExamName(String searchExamName) {
        this.searchExamName = searchExamName;
    }

    public Date getSearchStartDate() {
        return searchStartDate;
    }

    public void setSearchStartDate(Date searchStartDate) {
        this.searchStartDate = searchStartDate;
    }

    public Date getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(Date searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    public Integer[] getSearchExamState() {
        return searchExamState;
    }

    public void setSearchExamState(Integer[] searchExamState) {
        this.searchExamState = searchExamState;
    }

    public Date getSearchEndDateStart() {
        return searchEndDateStart;
    }

    public void setSearchEndDateStart(Date searchEndDateStart) {
        this.searchEndDateStart = searchEndDateStart;
    }

    public Date getSearchEndDateEnd() {
        return searchEndDateEnd;
    }

    public void setSearchEndDateEnd(Date searchEndDateEnd) {
        this.searchEndDateEnd = searchEndDateEnd;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }
}
