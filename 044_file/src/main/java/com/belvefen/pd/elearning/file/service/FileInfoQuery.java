/*
 * Query over FileInfo records filtered by group ID and service code. Unlike BizFileQuery, its
 * setters return void and cannot be chained.
 */
package com.belvefen.pd.elearning.file.service;

import com.belvefen.kcloud.core.service.Query;

public class FileInfoQuery extends Query<FileInfo> {

	private String searchGroupID;
	private String searchServiceCode;

	public String getSearchServiceCode() {
		return searchServiceCode;
	}

	public void setSearchServiceCode(String searchServiceCode) {
		this.searchServiceCode = searchServiceCode;
	}

	public String getSearchGroupID() {
		return searchGroupID;
	}

	public void setSearchGroupID(String searchGroupID) {
		this.searchGroupID = searchGroupID;
	}
}
