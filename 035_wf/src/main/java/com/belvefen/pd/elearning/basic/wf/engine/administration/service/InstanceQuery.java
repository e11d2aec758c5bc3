/*
 * Filter holder passed to the InstanceDao list queries. It extends the shared Query base, whose
 * type parameter this class only forwards. The filters are a process name, a start-date range, an
 * instance state, an instance id and an opinion user id. Each filter is a plain field with a
 * getter and setter, no defaults and no checks.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class InstanceQuery<T> extends Query<T> {
	
	private String searchProcessName;
    /**
     * The two bounds of the start-date range are separate fields, and nothing here checks that the
     * start is not after the end.
     */
    private Date searchStartDateStart;
    private Date searchStartDateEnd;
    /**
     * Boxed Integer, so the state filter can be left null when unset, unlike a primitive int.
     */
    private Integer searchInstanceState;
    private String searchInstanceID;
    /**
     * Like every filter here it starts null. How a null filter is treated is decided by the SQL
     * that reads query.searchOpinionUserID.
     */
    private String searchOpinionUserID;

    public String getSearchOpinionUserID() {
        return searchOpinionUserID;
    }

    public void setSearchOpinionUserID(String searchOpinionUserID) {
        this.searchOpinionUserID = searchOpinionUserID;
    }

    public Integer getSearchInstanceState() {
        return searchInstanceState;
    }

    public void setSearchInstanceState(Integer searchInstanceState) {
        this.searchInstanceState = searchInstanceState;
    }

    public String getSearchInstanceID() {
        return searchInstanceID;
    }

    public void setSearchInstanceID(String searchInstanceID) {
        this.searchInstanceID = searchInstanceID;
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

}
