/*
 * Filter object for listing training classes of other units. The mapper receives it under the name
 * "query", so its statements read these fields as query.searchX. It extends the core Query type,
 * parametrised with OtherUnitsClass. A freshly built instance has every filter null.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.service;

import com.belvefen.kcloud.core.service.Query;

public class OtherUnitsClassQuery extends Query<OtherUnitsClass>{

	private Integer searchIsEnable;
	/**
	 * Separate from searchClassName, and the two can be set independently. How each one is matched
	 * is decided by the mapper statement.
	 */
	private String searchClassNameEquals;
	private String searchClassName;
	private String searchScopeCode;
	/**
	 * Single report-state code. searchReportStates below carries several codes at once as one
	 * array.
	 */
	private Integer searchReportState;
	private Integer[] searchReportStates;
	private String searchCreateUser;
	private Integer searchIsOneManager;
	private Integer searchTrainingType;
	
	public Integer getSearchTrainingType() {
		return searchTrainingType;
	}
	public void setSearchTrainingType(Integer searchTrainingType) {
		this.searchTrainingType = searchTrainingType;
	}
	public Integer getSearchIsOneManager() {
		return searchIsOneManager;
	}
	public void setSearchIsOneManager(Integer searchIsOneManager) {
		this.searchIsOneManager = searchIsOneManager;
	}
	public String getSearchCreateUser() {
		return searchCreateUser;
	}
	public void setSearchCreateUser(String searchCreateUser) {
		this.searchCreateUser = searchCreateUser;
	}
	public String getSearchScopeCode() {
		return searchScopeCode;
	}
	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}
	public Integer getSearchReportState() {
		return searchReportState;
	}
	public void setSearchReportState(Integer searchReportState) {
		this.searchReportState = searchReportState;
	}
	public String getSearchClassName() {
		return searchClassName;
	}
	public void setSearchClassName(String searchClassName) {
		this.searchClassName = searchClassName;
	}
	public Integer getSearchIsEnable() {
		return searchIsEnable;
	}
	public void setSearchIsEnable(Integer searchIsEnable) {
		this.searchIsEnable = searchIsEnable;
	}
	public String getSearchClassNameEquals() {
		return searchClassNameEquals;
	}
	public void setSearchClassNameEquals(String searchClassNameEquals) {
		this.searchClassNameEquals = searchClassNameEquals;
	}
	public Integer[] getSearchReportStates() {
		return searchReportStates;
	}
	public void setSearchReportStates(Integer[] searchReportStates) {
		this.searchReportStates = searchReportStates;
	}
	
}
