/*
 * Filter object for the instance list queries, adding this class's search fields to the shared
 * Query base. Each field is a plain property. The mapper receives the whole object under the name
 * query and reads these fields by property name, so renaming a getter changes the name the SQL
 * must use.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * Filter of the instance lists, read by the mapper as query.searchXxx.
 */
public class FsmInstanceQuery extends Query<FsmInstance> {

	private String searchModelCode;
	private String searchBusinessID;
	private String searchInstanceName;
	private String searchStartUserID;
	/**
	 * Integer rather than int, so it stays null when unset instead of defaulting to 0.
	 */
	private Integer searchInstanceState;
	/**
	 * java.util.Date values carry the time of day as well as the date.
	 */
	private Date searchStartDateStart;
	private Date searchStartDateEnd;
	private Date searchEndDateStart;
	private Date searchEndDateEnd;
	/**
	 * Array forms of the business ID and model code filters, kept next to the single-value fields.
	 * Getters return the stored arrays themselves, so a caller that changes a returned array
	 * changes the query.
	 */
	private String[] searchBusinessIDs;
	private String[] searchModelCodes;

	public String getSearchModelCode() {
		return searchModelCode;
	}

	public void setSearchModelCode(String searchModelCode) {
		this.searchModelCode = searchModelCode;
	}

	public String getSearchBusinessID() {
		return searchBusinessID;
	}

	public void setSearchBusinessID(String searchBusinessID) {
		this.searchBusinessID = searchBusinessID;
	}

	public String getSearchInstanceName() {
		return searchInstanceName;
	}

	public void setSearchInstanceName(String searchInstanceName) {
		this.searchInstanceName = searchInstanceName;
	}

	public String getSearchStartUserID() {
		return searchStartUserID;
	}

	public void setSearchStartUserID(String searchStartUserID) {
		this.searchStartUserID = searchStartUserID;
	}

	public Integer getSearchInstanceState() {
		return searchInstanceState;
	}

	public void setSearchInstanceState(Integer searchInstanceState) {
		this.searchInstanceState = searchInstanceState;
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

	public String[] getSearchBusinessIDs() {
		return searchBusinessIDs;
	}

	public void setSearchBusinessIDs(String[] searchBusinessIDs) {
		this.searchBusinessIDs = searchBusinessIDs;
	}

	public String[] getSearchModelCodes() {
		return searchModelCodes;
	}

	public void setSearchModelCodes(String[] searchModelCodes) {
		this.searchModelCodes = searchModelCodes;
	}
}
