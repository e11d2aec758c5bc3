/*
 * Query for transition hour rules that carries only a year string; TransitionHourRuleDao binds it
 * as "query".
 */
package com.belvefen.pd.elearning.service.learninghour;

import com.belvefen.kcloud.core.service.Query;

public class TransitionHourRuleQuery<T> extends Query<T> {

    private String  searchYear;

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }
}
