/*
 * Filter object for contributor lists. It inherits from Query, which also carries the result list
 * the controller attaches before returning.
 */
package com.belvefen.pd.elearning.course.vod.contributor.service;

import com.belvefen.kcloud.core.service.Query;

public class ContributorQuery extends Query<Contributor> {
    /**
     * Exact-name filter, set by validatedName to test whether a name is taken; it is distinct from
     * searchContributorName, the filter documented for the list endpoint.
     */
    private String searchContributorNameEquals;
    private String searchContributorName;//条件 贡献者名称
    private String searchContributorType;//条件 贡献者类型

    public String getSearchContributorNameEquals() {
        return searchContributorNameEquals;
    }

    public void setSearchContributorNameEquals(String searchContributorNameEquals) {
        this.searchContributorNameEquals = searchContributorNameEquals;
    }

    public void setSearchContributorName(String searchContributorName) {
        this.searchContributorName = searchContributorName;
    }

    public String getSearchContributorName() {
        return searchContributorName;
    }

    public String getSearchContributorType() {
        return searchContributorType;
    }

    public void setSearchContributorType(String searchContributorType) {
        this.searchContributorType = searchContributorType;
    }

}
