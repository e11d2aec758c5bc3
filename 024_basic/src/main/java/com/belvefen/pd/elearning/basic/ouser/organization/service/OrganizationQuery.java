/*
 * Holds the filter values for an organization search on top of the shared Query base.
 * OrganizationDao.listOrganization receives the whole object under the name query, so its
 * statement can read every field here. Several criteria come as a single value and as an array,
 * and the inclusion arrays have matching exclusion arrays whose names contain No. Nothing here
 * validates or combines the values; a field left null simply carries no value to the statement.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Fixes the base Query's type parameter to Organization, whereas LoggerQuery stays generic.
 */
public class OrganizationQuery extends Query<Organization> {

    private String searchOrgName;  //组织机构名称
    private String searchOrgShortName; //组织机构简称
    /**
     * Array counterpart of searchOrgFullName, letting one request supply several full names at
     * once.
     */
    private String[] searchOrgFullNames; //组织机构全称
    private String searchParentId;    //上级组织机构ID
    /**
     * Kept as a String rather than a Boolean, so whatever text the request binds is passed on as
     * it is.
     */
    private String searchHasChild;   //是否有子集
    private String searchScopeCode;  //辖域编码
    private String searchOrgCode;     //组织机构编码
    private String searchOrgFullName; //组织机构编码名称
    private String searchScopeCodeLike; //以组织机构辖域编码开始
    private String[] searchOrgIDs;  //组织机构ID
    /**
     * Integer, so it can hold Organization.ORGANIZATION_TYPE_DW (1) or ORGANIZATION_TYPE_BM (2),
     * or stay null when the search is not limited by type.
     */
    private Integer searchOrganizationType;//组织机构类型

    /**
     * Exclusion arrays that mirror searchOrgIDs, searchScopeCodes and searchOrgCodes, so one query
     * can name organizations to keep and organizations to drop.
     */
    private String[] searchNoOrgIDs;//排除的组织机构ID
    private String[] searchNoOrgScopeCodes;//排除的辖域编码
    private String[] searchScopeCodes;  //辖域编码
    private String[] searchOrgCodes; //组织机构编码
    private String[] searchNoOrgCodes;//排除的组织机构编码
    private String searchFullScopeCode;

    public String getSearchFullScopeCode() {
        return searchFullScopeCode;
    }

    public void setSearchFullScopeCode(String searchFullScopeCode) {
        this.searchFullScopeCode = searchFullScopeCode;
    }

    public String getSearchOrgShortName() {
        return searchOrgShortName;
    }

    public void setSearchOrgShortName(String searchOrgShortName) {
        this.searchOrgShortName = searchOrgShortName;
    }

    public String getSearchOrgName() {
        return searchOrgName;
    }

    public void setSearchOrgName(String searchOrgName) {
        this.searchOrgName = searchOrgName;
    }

    public String[] getSearchOrgFullNames() {
        return searchOrgFullNames;
    }

    /**
     * Like every array setter here, stores the caller's array reference, so later changes to that
     * array show through this query.
     */
    public void setSearchOrgFullNames(String[] searchOrgFullNames) {
        this.searchOrgFullNames = searchOrgFullNames;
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

    public String[] getSearchNoOrgIDs() {
        return searchNoOrgIDs;
    }

    public void setSearchNoOrgIDs(String[] searchNoOrgIDs) {
        this.searchNoOrgIDs = searchNoOrgIDs;
    }

    public String[] getSearchNoOrgScopeCodes() {
        return searchNoOrgScopeCodes;
    }

    public void setSearchNoOrgScopeCodes(String[] searchNoOrgScopeCodes) {
        this.searchNoOrgScopeCodes = searchNoOrgScopeCodes;
    }

    public String[] getSearchScopeCodes() {
        return searchScopeCodes;
    }

    public void setSearchScopeCodes(String[] searchScopeCodes) {
        this.searchScopeCodes = searchScopeCodes;
    }

    public String[] getSearchOrgCodes() {
        return searchOrgCodes;
    }

    public void setSearchOrgCodes(String[] searchOrgCodes) {
        this.searchOrgCodes = searchOrgCodes;
    }

    public String[] getSearchNoOrgCodes() {
        return searchNoOrgCodes;
    }

    public void setSearchNoOrgCodes(String[] searchNoOrgCodes) {
        this.searchNoOrgCodes = searchNoOrgCodes;
    }
}
