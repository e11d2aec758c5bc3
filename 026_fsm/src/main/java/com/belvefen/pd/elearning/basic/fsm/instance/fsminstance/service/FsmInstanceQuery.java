/*
 * Filter holder for instance listings, passed to the DAO's listFsmInstance and
 * listFsmInstanceAgency under the parameter name query and to the matching service methods. It
 * extends Query with FsmInstance as its type argument. It adds single-value filters for model
 * code, business ID, name, starting user and run state, two date ranges, and array filters for
 * several business IDs or model codes.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class FsmInstanceQuery extends Query<FsmInstance> {
	
	private String searchModelCode;

	private String searchBusinessID;

	private String searchInstanceName;

	private String searchStartUserID;

	/**
	 * Boxed so it can be null, like FsmInstance.instanceState.
	 */
	private Integer searchInstanceState;

	/**
	 * Start and end bounds of a start-date range; the searchEndDate fields form the same pair for
	 * end dates.
	 */
	private Date searchStartDateStart;

	private Date searchStartDateEnd;

	private Date searchEndDateStart;

	private Date searchEndDateEnd;

	/**
	 * The array setters and getters keep and return the caller's array itself, so changing that
	 * array afterwards changes the query.
	 */
	private String[] searchBusinessIDs;

	private String[] searchModelCodes;

    public String[] getSearchModelCodes() {
        return searchModelCodes;
    }

    public void setSearchModelCodes(String[] searchModelCodes) {
        this.searchModelCodes = searchModelCodes;
    }

    /**
     * searchModelCode and searchModelCodes are separate fields, so setting one does not clear the
     * other.
     */
    public void setSearchModelCode(String searchModelCode) {
        this.searchModelCode = searchModelCode;
    }

    public String getSearchModelCode() {
		return this.searchModelCode;
	}

	public void setSearchBusinessID(String searchBusinessID) {
		this.searchBusinessID = searchBusinessID;
	}

	public String getSearchBusinessID() {
		return this.searchBusinessID;
	}

	public void setSearchInstanceName(String searchInstanceName) {
		this.searchInstanceName = searchInstanceName;
	}

	public String getSearchInstanceName() {
		return this.searchInstanceName;
	}

	public void setSearchStartUserID(String searchStartUserID) {
		this.searchStartUserID = searchStartUserID;
	}

	public String getSearchStartUserID() {
		return this.searchStartUserID;
	}

	public void setSearchInstanceState(Integer searchInstanceState) {
		this.searchInstanceState = searchInstanceState;
	}

	public Integer getSearchInstanceState() {
		return this.searchInstanceState;
	}

	public void setSearchStartDateStart(Date searchStartDateStart) {
		this.searchStartDateStart = searchStartDateStart;
	}

	public Date getSearchStartDateStart() {
		return this.searchStartDateStart;
	}

	public void setSearchStartDateEnd(Date searchStartDateEnd) {
		this.searchStartDateEnd = searchStartDateEnd;
	}

	public Date getSearchStartDateEnd() {
		return this.searchStartDateEnd;
	}

	public void setSearchEndDateStart(Date searchEndDateStart) {
		this.searchEndDateStart = searchEndDateStart;
	}

	public Date getSearchEndDateStart() {
		return this.searchEndDateStart;
	}

	public void setSearchEndDateEnd(Date searchEndDateEnd) {
		this.searchEndDateEnd = searchEndDateEnd;
	}

	public Date getSearchEndDateEnd() {
		return this.searchEndDateEnd;
	}

	public String[] getSearchBusinessIDs() {
		return searchBusinessIDs;
	}

	public void setSearchBusinessIDs(String[] searchBusinessIDs) {
		this.searchBusinessIDs = searchBusinessIDs;
	}
}
