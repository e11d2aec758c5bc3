/*
 * Query object that adds a search year, kept as a String, to the filters of the generic Query
 * base.
 */
package com.belvefen.pd.elearning.classes.classesonline.service;

import com.belvefen.kcloud.core.service.Query;

public class TransitionHourRuleQuery<T> extends Query<T> {

    /**
     * 搜索 ,查询年份
     */
    private String searchYear;

    public String getSearchYear() {
        return searchYear;
    }

    public void setSearchYear(String searchYear) {
        this.searchYear = searchYear;
    }
}
