/*
 * Request body for per-user learning totals: the user IDs to report on plus a start and end date,
 * stored by the setters and handed back as is by the matching getters.
 */
package com.belvefen.pd.elearning.check.client;

import java.util.Date;

/**
 * 用户学习汇总查询（课程、班级服务）
 */
public class UserLearningQuery {

    private String[] userIDs;
    private Date startDate;
    private Date endDate;

    public String[] getUserIDs() {
        return userIDs;
    }

    public void setUserIDs(String[] userIDs) {
        this.userIDs = userIDs;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
