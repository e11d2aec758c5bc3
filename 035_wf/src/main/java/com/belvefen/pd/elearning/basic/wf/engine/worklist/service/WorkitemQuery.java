/*
 * Filter for work item listings that binds Query to Workitem and holds a work item ID, an instance
 * ID and a ready flag.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import com.belvefen.kcloud.core.service.Query;

public class WorkitemQuery extends Query<Workitem>{
	
	private String searchWorkItemID;
	private String searchInstanceID;

	//搜索正在激活的工作项
	private Integer searchIsReady = 0;


	/**
	 * Returns 0 on a fresh query because the field is initialized to 0, so this filter always
	 * carries a value even when the caller never sets it.
	 */
	public Integer getSearchIsReady() {
		return searchIsReady;
	}

	public void setSearchIsReady(Integer searchIsReady) {
		this.searchIsReady = searchIsReady;
	}

	public String getSearchInstanceID() {
		return searchInstanceID;
	}

	public void setSearchInstanceID(String searchInstanceID) {
		this.searchInstanceID = searchInstanceID;
	}

	public String getSearchWorkItemID() {
		return searchWorkItemID;
	}

	public void setSearchWorkItemID(String searchWorkItemID) {
		this.searchWorkItemID = searchWorkItemID;
	}



}
