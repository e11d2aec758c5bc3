/*
 * Filter criteria for listing OrgProfession rows, bound from request parameters. Paging and the
 * result list come from the Query base class: the controller calls setPageSize and setResultList
 * on it before wrapping it in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.check.checkorgprofession.service;

import com.belvefen.kcloud.core.service.Query;

public class OrgProfessionQuery extends Query<OrgProfession> {
  
    private String searchProfessionCode;

    private String searchCheckObjRangeID;

    /**
     * An array form of the range filter, for matching several ranges at once; the controller
     * documents only the single-ID field as a parameter.
     */
    private String[] searchCheckObjRangeIDs;

    public String[] getSearchCheckObjRangeIDs() {
        return searchCheckObjRangeIDs;
    }

    public void setSearchCheckObjRangeIDs(String[] searchCheckObjRangeIDs) {
        this.searchCheckObjRangeIDs = searchCheckObjRangeIDs;
    }

    public void setSearchProfessionCode(String searchProfessionCode) {
        this.searchProfessionCode = searchProfessionCode;
    }

    public String getSearchProfessionCode() {
        return searchProfessionCode;
    }

    public void setSearchCheckObjRangeID(String searchCheckObjRangeID) {
      this.searchCheckObjRangeID = searchCheckObjRangeID;
    }

    public String getSearchCheckObjRangeID() {
      return searchCheckObjRangeID;
    }
}
