/*
 * Query criteria for unit training statistics, extending the generic Query type. It holds a year,
 * an organization scope code with an include-child flag, and a search type. It also holds job
 * state, training type and category, and a set of coverage values.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import com.belvefen.kcloud.core.service.Query;

public class DeptStatisticQuery<T> extends Query<T>{

	/**
	 * Held as text, like the searchYear request parameter that DiscernYear compares with the
	 * current year.
	 */
	private String searchYear;
	/**
	 * An Integer flag rather than a boolean, so null means the caller left it unset.
	 */
	private Integer searchIncludeChild;
	private String searchScopeCode;
	private Integer searchType;
	private String searchJobState;
	private String searchTrainType;
	private String searchTrainCategory;
	/**
	 * An array, so several coverage values can be selected at once; null when none are given.
	 */
	private String[] searchCoverage;


	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public Integer getSearchIncludeChild() {
		return searchIncludeChild;
	}

	public void setSearchIncludeChild(Integer searchIncludeChild) {
		this.searchIncludeChild = searchIncludeChild;
	}

	public Integer getSearchType() {
		return searchType;
	}

	public void setSearchType(Integer searchType) {
		this.searchType = searchType;
	}

	public String getSearchJobState() {
		return searchJobState;
	}

	public void setSearchJobState(String searchJobState) {
		this.searchJobState = searchJobState;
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

	public String[] getSearchCoverage() {
		return searchCoverage;
	}

	public void setSearchCoverage(String[] searchCoverage) {
		this.searchCoverage = searchCoverage;
	}
}
