/*
 * Filter for listPlanUserInfo. It names the plan whose users are listed and a scope code fragment
 * that the field comment marks for fuzzy matching.
 */
package com.belvefen.pd.elearning.annualassessmentplan.service;

import com.belvefen.kcloud.core.service.Query;

public class PlanUserInfoQuery extends Query<PlanUserInfo> {
    private String searchPlanId;

    //模糊搜索用户范围
    private String searchScopeCodeLike;


    public String getSearchPlanId() {
        return searchPlanId;
    }

    public void setSearchPlanId(String searchPlanId) {
        this.searchPlanId = searchPlanId;
    }

    public String getSearchScopeCodeLike() {
        return searchScopeCodeLike;
    }

    public void setSearchScopeCodeLike(String searchScopeCodeLike) {
        this.searchScopeCodeLike = searchScopeCodeLike;
    }
}
