/*
 * Filter for listing class fees: Spring binds request parameters onto the search fields, the
 * mapper reads them under the name query, and the inherited Query<ClassFee> receives the result
 * list.
 */
package com.belvefen.pd.elearning.classes.fee.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassFeeQuery extends Query<ClassFee>{

    private String searchFeeType;
    private Double searchFeeNum;
    /**
     * Not listed in the API docs, but still bound from a searchClassID parameter like the other
     * fields.
     */
    private String searchClassID;

    public String getSearchClassID() {
        return searchClassID;
    }

    public void setSearchClassID(String searchClassID) {
        this.searchClassID = searchClassID;
    }

    public void setSearchFeeType(String searchFeeType) {
        this.searchFeeType = searchFeeType;
    }

    public String getSearchFeeType() {
        return searchFeeType;
    }

    public void setSearchFeeNum(Double searchFeeNum) {
        this.searchFeeNum = searchFeeNum;
    }

    public Double getSearchFeeNum() {
        return searchFeeNum;
    }
}
