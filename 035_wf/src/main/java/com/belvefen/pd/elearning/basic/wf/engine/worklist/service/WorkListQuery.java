/*
 * Search criteria for the work-list listing taken by WorkListService.listWorkList: participant,
 * process name, a start-date range, work item ID, business ID, a set of instance IDs, and sort
 * settings in two forms. It extends the generic Query base and only stores what callers set.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class WorkListQuery<T> extends Query<T>{
    /**
     * As static final String literals these are compile-time constants, so their values are copied
     * into each class that uses them when that class is compiled; changing them means recompiling
     * those users.
     */
    public static final String KEY="name";
    public static final String VALUE="opt";
    private String searchParticipantID;
    private String searchProcessName;
    private Date searchStartDateStart;
    private Date searchStartDateEnd;
    private String searchWorkItemID;
    private String searchBizID;
    /**
     * The array is stored and returned by reference; null and an empty array stay distinct here,
     * and this class gives neither a special meaning.
     */
    private String[] searchInstanceIDs;
    /**
     * searchSort and searchSortString are independent fields: setting one does not update the
     * other, so the code reading the query decides which one it honours.
     */
    private List<Map<String, String>> searchSort;//排序
    private String searchSortString;//排序

    public String[] getSearchInstanceIDs() {
        return searchInstanceIDs;
    }

    public void setSearchInstanceIDs(String[] searchInstanceIDs) {
        this.searchInstanceIDs = searchInstanceIDs;
    }

    public String getSearchSortString() {
        return searchSortString;
    }

    public void setSearchSortString(String searchSortString) {
        this.searchSortString = searchSortString;
    }

    public List<Map<String, String>> getSearchSort() {
        return searchSort;
    }

    public void setSearchSort(List<Map<String, String>> searchSort) {
        this.searchSort = searchSort;
    }

    public String getSearchBizID() {
        return searchBizID;
    }

    public void setSearchBizID(String searchBizID) {
        this.searchBizID = searchBizID;
    }

    public String getSearchWorkItemID() {
        return searchWorkItemID;
    }

    public void setSearchWorkItemID(String searchWorkItemID) {
        this.searchWorkItemID = searchWorkItemID;
    }

    public String getSearchProcessName() {
        return searchProcessName;
    }

    public void setSearchProcessName(String searchProcessName) {
        this.searchProcessName = searchProcessName;
    }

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

    public String getSearchParticipantID() {
        return searchParticipantID;
    }

    public void setSearchParticipantID(String searchParticipantID) {
        this.searchParticipantID = searchParticipantID;
    }
}
