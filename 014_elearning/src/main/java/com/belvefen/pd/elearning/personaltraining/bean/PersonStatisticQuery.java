/*
 * Filter holder for the personal statistics lookups, passed to each PersonStatisticDao method
 * under the name query. The service's history path fills user ID, year, job state and coverage on
 * one instance, then changes only the coverage between calls.
 */
package com.belvefen.pd.elearning.personaltraining.bean;

import com.belvefen.kcloud.core.service.Query;

public class PersonStatisticQuery<T> extends Query<T> {
	
	private String searchUserID;
	private String searchYear;
	private String searchName;
	
	private String searchScopeCode;//区域编码 
	/**
	 * Boxed Integer, so leaving it unset gives null, not 0.
	 */
	private Integer searchIncludeChild;
	private String searchJobState;//在职状态
	private String searchTrainCategory;//培训性质
	/**
	 * Although this is an array, the service only ever sets a single element, "1", "2" or "3".
	 * That gives three separate lookups rather than one query over several values.
	 */
	private String[] searchCoverage;
	public String getSearchTrainType() {
		return searchTrainType;
	}
	public void setSearchTrainType(String searchTrainType) {
		this.searchTrainType = searchTrainType;
	}
	private String searchTrainType;//培训性质
	/**
	 * searchYear holds a single year and searchYears holds several. The two are independent, and
	 * setting one does not clear the other.
	 */
	private String[] searchYears;
	
	public String[] getSearchYears() {
		return searchYears;
	}
	public void setSearchYears(String[] searchYears) {
		this.searchYears = searchYears;
	}
	public String getSearchUserID() {
		return searchUserID;
	}
	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
	public String getSearchName() {
		return searchName;
	}
	public void setSearchName(String searchName) {
		this.searchName = searchName;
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
	public String getSearchJobState() {
		return searchJobState;
	}
	public void setSearchJobState(String searchJobState) {
		this.searchJobState = searchJobState;
	}
	public String getSearchTrainCategory() {
		return searchTrainCategory;
	}
	public void setSearchTrainCategory(String searchTrainCategory) {
		this.searchTrainCategory = searchTrainCategory;
	}
	public String[] getSearchCoverage() {
		return searchCoverage;
	}
	public void setSearchCoverage(String[] searchCoverage) {
		this.searchCoverage = searchCoverage;
	}
	
}
