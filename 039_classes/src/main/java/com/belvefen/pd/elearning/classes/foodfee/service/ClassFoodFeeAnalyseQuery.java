/*
 * Adds a begin date, an end date and a search time to the paging Query for the class food fee
 * analysis.
 */
package com.belvefen.pd.elearning.classes.foodfee.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;

/**
 * Search filters of its callers, paged as a Query.
 */
public class ClassFoodFeeAnalyseQuery<T> extends Query<T> {

    /**
     * The begin and end dates are Strings with no format check here, while searchTime is a Date.
     * Whoever reads them must parse or compare the strings in whatever format they were set in.
     */
    private String searchBeginDate;
    private String searchEndDate;
    private Date searchTime;

    public String getSearchBeginDate() {
        return searchBeginDate;
    }

    public void setSearchBeginDate(String searchBeginDate) {
        this.searchBeginDate = searchBeginDate;
    }

    public String getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(String searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    public Date getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Date searchTime) {
        this.searchTime = searchTime;
    }
}
