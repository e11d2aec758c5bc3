/*
 * Adds full-name and code filters for route searches to the generic Query base, with the result
 * type fixed to ProcessRoute; both fields stay null until set and are never checked here.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import com.belvefen.kcloud.core.service.Query;

public class ProcessRouteQuery extends Query<ProcessRoute>{
	
	private String searchRouteFullName;
	private String searchRouteCode;
	
	public String getSearchRouteFullName() {
		return searchRouteFullName;
	}
	public void setSearchRouteFullName(String searchRouteFullName) {
		this.searchRouteFullName = searchRouteFullName;
	}
	public String getSearchRouteCode() {
		return searchRouteCode;
	}
	public void setSearchRouteCode(String searchRouteCode) {
		this.searchRouteCode = searchRouteCode;
	}

}
