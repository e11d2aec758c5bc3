/*
 * Query for the transition-hour rule lookup; it adds a year filter to the generic Query base.
 */
package com.belvefen.pd.elearning.check.usercheck.service;

import com.belvefen.kcloud.core.service.Query;

public class TransitionHourRuleQuery<T> extends Query<T> {

    //查询条件：年度
    private String searchYear;

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }

}
