/*
 * Filter for listing transition hour rules: an optional year added to the base Query, whose result
 * list the controller later fills.
 */
package com.belvefen.pd.elearning.course.courseconfig.service;

import com.belvefen.kcloud.core.service.Query;

public class TransitionHourRuleQuery extends Query {
    private Integer searchYear;

    public Integer getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(Integer searchYear) {
        this.searchYear = searchYear;
    }
}
