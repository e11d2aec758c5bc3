/*
 * Search criteria for one template's parameters, built on the shared Query base.
 */
package com.belvefen.pd.elearning.certificatetemp.service.parameter;

import com.belvefen.kcloud.core.service.Query;

/**
 * Parameters of one template.
 */
public class TempParametersQuery extends Query<TempParameters> {

	/**
	 * The template whose parameters are listed.
	 */
	private String searchTempID;

	public String getSearchTempID() {
		return searchTempID;
	}

	public void setSearchTempID(String searchTempID) {
		this.searchTempID = searchTempID;
	}
}
