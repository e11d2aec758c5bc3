/*
 * Filter object for listing organization scopes, extending the shared Query base typed to
 * OrganizationScope. OrganizationScopeDao receives it under the parameter name "query".
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.kcloud.core.service.Query;

public class OrganizationScopeQuery extends Query<OrganizationScope>{
	/**
	 * Single-user filter; searchUserIds below carries a set of users for the same kind of lookup.
	 */
	private String searchUserId;
	private String[] searchUserIds;
	
	public String getSearchUserId() {
		return searchUserId;
	}

	public void setSearchUserId(String searchUserId) {
		this.searchUserId = searchUserId;
	}

	public String[] getSearchUserIds() {
		return searchUserIds;
	}

	public void setSearchUserIds(String[] searchUserIds) {
		this.searchUserIds = searchUserIds;
	}
	
	
}
