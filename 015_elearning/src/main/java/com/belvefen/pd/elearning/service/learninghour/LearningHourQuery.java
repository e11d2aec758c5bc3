/*
 * Filter object passed to LearningHourDao and LearningDurationDao as the "query" parameter, so the
 * mapper SQL reads these fields as query.searchYear and so on. It holds both single and array
 * forms of the year and the user ID, so one lookup can target either one value or a set. It
 * extends the kcloud Query base.
 */
package com.belvefen.pd.elearning.service.learninghour;

import com.belvefen.kcloud.core.service.Query;

/**
 * The DAO and service signatures use this type raw, with no type argument, which compiles because
 * T only flows into Query.
 */
public class LearningHourQuery<T> extends Query<T> {
    private String searchYear;
    /**
     * Array counterpart of searchYear. The two are independent fields, and setting one does not
     * fill the other.
     */
    private String[] searchYears;
    /**
     * An Integer flag that travels with searchScopeCode. Both Feign clients send a query parameter
     * with this same name.
     */
    private Integer searchIncludeChild;
    private String searchScopeCode;
    private Integer searchType;
    private String searchTrainType;
    private String searchTrainCategory;
    private String searchName;
    private String searchUserID;
    /**
     * The array is stored and returned by reference, so any change the caller makes to it after
     * calling the setter shows up in the query.
     */
    private String[] searchUserIDs;

    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    public void setSearchUserIDs(String[] searchUserIDs) {
        this.searchUserIDs = searchUserIDs;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }

    public String[] getSearchYears() {
        return searchYears;
    }

    public void setSearchYears(String[] searchYears) {
        this.searchYears = searchYears;
    }

    public Integer getSearchIncludeChild() {
        return searchIncludeChild;
    }

    public void setSearchIncludeChild(Integer searchIncludeChild) {
        this.searchIncludeChild = searchIncludeChild;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public String getSearchTrainType() {
        return searchTrainType;
    }

    public void setSearchTrainType(String searchTrainType) {
        this.searchTrainType = searchTrainType;
    }

    public String getSearchTrainCategory() {
        return searchTrainCategory;
    }

    public void setSearchTrainCategory(String searchTrainCategory) {
        this.searchTrainCategory = searchTrainCategory;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
