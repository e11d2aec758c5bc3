/*
 * Search criteria for listing stored scores by user and assessment item, layered on the shared
 * Query paging base; the controller also reuses its generic paging fields to return score models.
 */
package com.belvefen.pd.elearning.classes.classassesuserscore.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassAssesUserScoreQuery<T> extends Query<T> {

    private String searchUserID;
    private String searchAssesItemID;

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchAssesItemID() {
        return searchAssesItemID;
    }

    public void setSearchAssesItemID(String searchAssesItemID) {
        this.searchAssesItemID = searchAssesItemID;
    }
}
