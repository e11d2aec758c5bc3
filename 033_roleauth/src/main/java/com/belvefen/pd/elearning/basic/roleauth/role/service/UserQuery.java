/*
 * Carries user search filters on top of the framework Query, passing its type parameter T straight
 * through so each caller picks the result row type.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.service;

import com.belvefen.kcloud.core.service.Query;

public class UserQuery<T> extends Query<T> {

	/**
	 * An Integer rather than int, so it can stay null when no state filter is set.
	 */
	private Integer searchState;
	private String searchName;
	private String searchOrgId;
	/**
	 * Both arrays are stored and returned as given, with no copy, so later changes to the caller's
	 * array show through the query.
	 */
	private String[] searchNoUserIds;
	private String[] searchUserIds;
	private String searchIdentityCode;

	public Integer getSearchState() {
		return searchState;
	}

	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSearchOrgId() {
		return searchOrgId;
	}

	public void setSearchOrgId(String searchOrgId) {
		this.searchOrgId = searchOrgId;
	}

	public String[] getSearchNoUserIds() {
		return searchNoUserIds;
	}

	public void setSearchNoUserIds(String[] searchNoUserIds) {
		this.searchNoUserIds = searchNoUserIds;
	}

	public String[] getSearchUserIds() {
		return searchUserIds;
	}

	public void setSearchUserIds(String[] searchUserIds) {
		this.searchUserIds = searchUserIds;
	}

	public String getSearchIdentityCode() {
		return searchIdentityCode;
	}

	public void setSearchIdentityCode(String searchIdentityCode) {
		this.searchIdentityCode = searchIdentityCode;
	}
}
