/*
 * Holds the filters for paging user points: a user ID plus a points-date range. The range can
 * arrive as one two-element array or as separate start and end dates.
 */
package com.belvefen.pd.elearning.zlb.userpoints.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class UserPointsQuery extends Query<UserPoints> {

    private String searchUserID;

    /**
     * Filled from a single request parameter. The controller copies index 0 into the start and, if
     * present, index 1 into the end.
     */
    private Date[] searchPointsDate;

    private Date searchPointsDateStart;

    private Date searchPointsDateEnd;

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public Date[] getSearchPointsDate() {
        return searchPointsDate;
    }

    public void setSearchPointsDate(Date[] searchPointsDate) {
        this.searchPointsDate = searchPointsDate;
    }

    public Date getSearchPointsDateStart() {
        return searchPointsDateStart;
    }

    public void setSearchPointsDateStart(Date searchPointsDateStart) {
        this.searchPointsDateStart = searchPointsDateStart;
    }

    public Date getSearchPointsDateEnd() {
        return searchPointsDateEnd;
    }

    public void setSearchPointsDateEnd(Date searchPointsDateEnd) {
        this.searchPointsDateEnd = searchPointsDateEnd;
    }
}
