/*
 * Holds the optional filter values for organization searches, extending the shared Query base
 * typed to Organization. Each field is a plain property with a getter and setter and no checks, so
 * any mix of them can be set at once. Single-value fields hold one name, code, ID or type. Array
 * fields hold sets of IDs, codes, scope codes or full names, and paired fields such as
 * searchOrgIDs and searchNoOrgIDs are set independently. The class applies none of them itself and
 * only carries values to the code that builds the search.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.kcloud.core.service.Query;

public class OrganizationQuery extends Query<Organization>{
	
	private String searchOrgName;
	/**
	 * Kept separate from the single searchOrgFullName further down, and nothing here stops both
	 * from being set together.
	 */
	private String[] searchOrgFullNames;
	private String searchParentId;
	/**
	 * A String rather than a Boolean, so any text is accepted without checking.
	 */
	private String searchHasChild;
	private String searchScopeCode;
	private String searchOrgCode;
	private String searchOrgFullName;
	/**
	 * Kept separate from searchScopeCode, with its own setter. Both can be set on the same query.
	 */
	private String searchScopeCodeLike;
	private String[] searchOrgIDs;
	/**
	 * Integer rather than int, so it stays null when no type is given.
	 */
	private Integer searchOrganizationType;
	private String[] searchNoOrgIDs;
	private String[] searchNoOrgScopeCodes;
	private String[] searchScopeCodes;
	private String[] searchOrgCodes;
	private String[] searchNoOrgCodes;
	private String searchFullScopeCode;

	public String getSearchFullScopeCode() {
		return searchFullScopeCode;
	}

	public void setSearchFullScopeCode(String searchFullScopeCode) {
		this.searchFullScopeCode = searchFullScopeCode;
	}

	/**
	 * Getters and setters for the array fields pass the same array reference in and out. A caller
	 * that changes an array after setting it changes the query too.
	 */
	public String[] getSearchNoOrgCodes() {
		return searchNoOrgCodes;
	}

	public void setSearchNoOrgCodes(String[] searchNoOrgCodes) {
		this.searchNoOrgCodes = searchNoOrgCodes;
	}

	public String[] getSearchOrgCodes() {
		return searchOrgCodes;
	}

	public void setSearchOrgCodes(String[] searchOrgCodes) {
		this.searchOrgCodes = searchOrgCodes;
	}

	public String[] getSearchOrgFullNames() {
		return searchOrgFullNames;
	}

	public void setSearchOrgFullNames(String[] searchOrgFullNames) {
		this.searchOrgFullNames = searchOrgFullNames;
	}

	public String[] getSearchScopeCodes() {
		return searchScopeCodes;
	}

	public void setSearchScopeCodes(String[] searchScopeCodes) {
		this.searchScopeCodes = searchScopeCodes;
	}

	public String[] getSearchNoOrgScopeCodes() {
		return searchNoOrgScopeCodes;
	}

	public void setSearchNoOrgScopeCodes(String[] searchNoOrgScopeCodes) {
		this.searchNoOrgScopeCodes = searchNoOrgScopeCodes;
	}

	public String[] getSearchNoOrgIDs() {
		return searchNoOrgIDs;
	}

	public void setSearchNoOrgIDs(String[] searchNoOrgIDs) {
		this.searchNoOrgIDs = searchNoOrgIDs;
	}

	public String getSearchOrgName() {
		return searchOrgName;
	}

	public void setSearchOrgName(String searchOrgName) {
		this.searchOrgName = searchOrgName;
	}

	public String getSearchParentId() {
		return searchParentId;
	}

	public void setSearchParentId(String searchParentId) {
		this.searchParentId = searchParentId;
	}

	public String getSearchHasChild() {
		return searchHasChild;
	}

	public void setSearchHasChild(String searchHasChild) {
		this.searchHasChild = searchHasChild;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchOrgCode() {
		return searchOrgCode;
	}

	public void setSearchOrgCode(String searchOrgCode) {
		this.searchOrgCode = searchOrgCode;
	}

	public String getSearchOrgFullName() {
		return searchOrgFullName;
	}

	public void setSearchOrgFullName(String searchOrgFullName) {
		this.searchOrgFullName = searchOrgFullName;
	}

	public String getSearchScopeCodeLike() {
		return searchScopeCodeLike;
	}

	public void setSearchScopeCodeLike(String searchScopeCodeLike) {
		this.searchScopeCodeLike = searchScopeCodeLike;
	}

    public String[] getSearchOrgIDs() {
        return searchOrgIDs;
    }

    public void setSearchOrgIDs(String[] searchOrgIDs) {
        this.searchOrgIDs = searchOrgIDs;
    }

    public Integer getSearchOrganizationType() {
        return searchOrganizationType;
    }

    public void setSearchOrganizationType(Integer searchOrganizationType) {
        this.searchOrganizationType = searchOrganizationType;
    }

}
