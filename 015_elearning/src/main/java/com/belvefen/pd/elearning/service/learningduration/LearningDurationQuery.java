/*
 * Filter object for learning duration searches. It extends the kcloud Query base and adds a year,
 * an organization scope, a child inclusion flag, a type, a training type and a training category.
 * Unlike LearningHourQuery, it has no multi-year, name or user filters. The DAO and service
 * methods in this document take LearningHourQuery instead.
 */
package com.belvefen.pd.elearning.service.learningduration;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter T is only passed through to Query.
 */
public class LearningDurationQuery<T> extends Query<T> {
    private String searchYear;
    /**
     * An Integer flag rather than a boolean, matching the searchIncludeChild parameter that is
     * sent to the remote classes service.
     */
    private Integer searchIncludeChild;
    private String searchScopeCode;
    private Integer searchType;
    private String searchTrainType;
    private String searchTrainCategory;


    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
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
}
