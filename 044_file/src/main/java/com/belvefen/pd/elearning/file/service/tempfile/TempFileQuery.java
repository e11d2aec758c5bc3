/*
 * A Query over TempFile records that adds a search type and a search prefix as filter fields, each
 * with a plain getter and setter.
 */
package com.belvefen.pd.elearning.file.service.tempfile;

import com.belvefen.kcloud.core.service.Query;

public class TempFileQuery extends Query<TempFile>{
	
	private String searchType;

	private String searchPrefix;

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getSearchPrefix() {
		return searchPrefix;
	}

	public void setSearchPrefix(String searchPrefix) {
		this.searchPrefix = searchPrefix;
	}
}
