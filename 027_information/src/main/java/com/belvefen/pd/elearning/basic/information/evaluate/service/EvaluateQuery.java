/*
 * Search criteria for evaluation lists, extending the shared Query that also holds the result list
 * the controllers fill through setResultList. Spring binds these fields from request parameters of
 * the same names. The mapper reads them under the name "query".
 */
package com.belvefen.pd.elearning.basic.information.evaluate.service;

import com.belvefen.kcloud.core.service.Query;

public class EvaluateQuery<T> extends Query<T> {

	/** 查询的评价sourceID */
	private String searchSourceID;

	/** 查询的评价sourceID集合 */
	private String[] searchSourceIDList;
	/** 查询的评价项ID */
	private String searchItemID;
	/** 查询的用户ID */
	private String searchUserId;

	/**
	 * 设置 searchSourceID
	 */
	public void setSearchSourceID(String searchSourceID) {
		this.searchSourceID = searchSourceID;
	}

	/**
	 * 获取  searchSourceID
	 */
	public String getSearchSourceID() {
		return this.searchSourceID;
	}

	/**
	 * Set for multi-source lookups such as PCEvaluateController.listAvgEval; as an array, it can
	 * be bound from a repeated request parameter.
	 */
	public String[] getSearchSourceIDList() {
		return searchSourceIDList;
	}

	public void setSearchSourceIDList(String[] searchSourceIDList) {
		this.searchSourceIDList = searchSourceIDList;
	}

	public String getSearchItemID() {
		return searchItemID;
	}

	public void setSearchItemID(String searchItemID) {
		this.searchItemID = searchItemID;
	}

	public String getSearchUserId() {
		return searchUserId;
	}

	/**
	 * PCEvaluateController.getEval overwrites any bound value here with the user ID from the
	 * request header.
	 */
	public void setSearchUserId(String searchUserId) {
		this.searchUserId = searchUserId;
	}
}
