/*
 * Search criteria for learning-hour lookups, built on the platform Query<T> base. LearnHourDao
 * binds an instance under the parameter name "query", so mapper SQL reaches each field through its
 * getter. T is the row type: TrainingClass for the cross-unit class list, and raw in the other
 * service and DAO signatures.
 */
package com.belvefen.pd.elearning.service.learninghour;

import com.belvefen.kcloud.core.service.Query;

import java.util.List;

public class LearnHourQuery<T> extends Query<T> {

    /**
     * Held as text, like the years passed to otherClassHour.
     */
    private String searchYear;
    /**
     * 是否包含下级(0:不包含、1包含)
     */
    private Integer searchIncludeChild;
    /**
     * 所属范围编码(1:人员编码,2:机构编码)
     */
    private String searchScopeCode;
    /**
     * 所属范围类型(1:个人学时,2:单位学时)
     */
    private Integer searchType;

    /**
     * 培训类型
     */
    private String searchTrainType;

    /**
     * 培训类别
     */
    private String searchTrainCategory;

    /**
     * 培训名称
     */
    private String searchName;

    private String searchJobState;

    private String searchUserID;

    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show up in the query.
     */
    private List<String> searchBusinessIDs;

    public List<String> getSearchBusinessIDs() {
        return searchBusinessIDs;
    }

    public void setSearchBusinessIDs(List<String> searchBusinessIDs) {
        this.searchBusinessIDs = searchBusinessIDs;
    }

    public String getSearchJobState() {
        return searchJobState;
    }

    public void setSearchJobState(String searchJobState) {
        this.searchJobState = searchJobState;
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
