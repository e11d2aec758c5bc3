/*
 * Carries three string search criteria for dictionary entries on top of Query; the accessors store
 * and return the values as given, with no trimming or null checks.
 */
package com.belvefen.pd.elearning.basic.core.dict.service;

import com.belvefen.kcloud.core.service.Query;

public class DictQuery extends Query{

	private String queryDictName;
	private String queryDictCode;
	private String queryDictTypeID;

	public String getQueryDictTypeID() {
		return queryDictTypeID;
	}

	public void setQueryDictTypeID(String queryDictTypeID) {
		this.queryDictTypeID = queryDictTypeID;
	}

	public String getQueryDictName() {
		return queryDictName;
	}

	public void setQueryDictName(String queryDictName) {
		this.queryDictName = queryDictName;
	}

	public String getQueryDictCode() {
		return queryDictCode;
	}

	public void setQueryDictCode(String queryDictCode) {
		this.queryDictCode = queryDictCode;
	}
	
	
}
