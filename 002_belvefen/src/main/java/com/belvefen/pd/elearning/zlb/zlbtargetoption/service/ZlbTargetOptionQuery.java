/*
 * Search criteria for listing options: it adds a target id filter to the shared Query type, and
 * Spring binds that filter from the searchTargetID request parameter.
 */
package com.belvefen.pd.elearning.zlb.zlbtargetoption.service;

import com.belvefen.kcloud.core.service.Query;

public class ZlbTargetOptionQuery extends Query<ZlbTargetOption>{

	private String searchTargetID;

	public String getSearchTargetID() {
		return searchTargetID;
	}

	public void setSearchTargetID(String searchTargetID) {
		this.searchTargetID = searchTargetID;
	}

}
