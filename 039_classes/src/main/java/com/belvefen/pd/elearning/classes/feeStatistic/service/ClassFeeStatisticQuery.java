/*
 * Filter object for fee statistics, generic in its result type so that one class serves both
 * summary rows and ClassFeeDetail rows through the inherited Query<T>. Its fields group into class
 * ID filters (single and multiple), a has-child flag, text filters, and four dates that form two
 * ranges. The mapper reads every field through the parameter name query.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class ClassFeeStatisticQuery<T> extends Query<T> {

    private String searchClassID;
    /**
     * The setter keeps the caller's array itself and the getter returns it, so changing that array
     * afterwards also changes the filter.
     */
    private String[] searchClassIDs;
    /**
     * Same type as the HAS_CHIILD (1) and NOT_HAS_CHILD (2) constants on ClassFeeStatistic.
     */
    private Integer searchHasChild;
    private String searchStatType;
    private String searchFeeType;
    /**
     * An Integer here, while ClassFeeQuery's fee filter and the feeNum fields are Double.
     */
    private Integer searchFeeNum;
    private String  searchClassName;
    private String  searchHostUnitName;
    private String  searchTrainingType;
    /**
     * Stored as a separate field from searchScopeCode, so a single query can set both.
     */
    private String searchScopeCode;
    private String searchScopeCodeNotLike;
    /**
     * Each date pair is two independent bounds: any one of the four may be null on its own, and
     * nothing here checks that a Start value comes before its End value.
     */
    private Date searchStartDateStart;
    private Date searchStartDateEnd;
    private Date  searchEndDateStart;
    private Date searchEndDateEnd;


    public Date getSearchStartDateStart() {
        return searchStartDateStart;
    }

    public void setSearchStartDateStart(Date searchStartDateStart) {
        this.searchStartDateStart = searchStartDateStart;
    }

    public Date getSearchStartDateEnd() {
        return searchStartDateEnd;
    }

    public void setSearchStartDateEnd(Date searchStartDateEnd) {
        this.searchStartDateEnd = searchStartDateEnd;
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

    public String getSearchScopeCodeNotLike() {
        return searchScopeCodeNotLike;
    }

    public void setSearchScopeCodeNotLike(String searchScopeCodeNotLike) {
        this.searchScopeCodeNotLike = searchScopeCodeNotLike;
    }

    public String[] getSearchClassIDs() {
        return searchClassIDs;
    }

    public void setSearchClassIDs(String[] searchClassIDs) {
        this.searchClassIDs = searchClassIDs;
    }

    public Integer getSearchFeeNum() {
        return searchFeeNum;
    }

    public void setSearchFeeNum(Integer searchFeeNum) {
        this.searchFeeNum = searchFeeNum;
    }

    public String getSearchFeeType() {
        return searchFeeType;
    }

    public void setSearchFeeType(String searchFeeType) {
        this.searchFeeType = searchFeeType;
    }

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public Integer getSearchHasChild() {
        return searchHasChild;
    }

    public void setSearchHasChild(Integer searchHasChild) {
        this.searchHasChild = searchHasChild;
    }

    public String getSearchStatType() {
        return searchStatType;
    }

    public void setSearchStatType(String searchStatType) {
        this.searchStatType = searchStatType;
    }

    public String getSearchClassName() {
        return searchClassName;
    }

    public void setSearchClassName(String searchClassName) {
        this.searchClassName = searchClassName;
    }

    public String getSearchHostUnitName() {
        return searchHostUnitName;
    }

    public void setSearchHostUnitName(String searchHostUnitName) {
        this.searchHostUnitName = searchHostUnitName;
    }

    public String getSearchTrainingType() {
        return searchTrainingType;
    }

    public void setSearchTrainingType(String searchTrainingType) {
        this.searchTrainingType = searchTrainingType;
    }

    public String getSearchScopeCode() {
        return searchScopeCode;
    }

    public void setSearchScopeCode(String searchScopeCode) {
        this.searchScopeCode = searchScopeCode;
    }
}
