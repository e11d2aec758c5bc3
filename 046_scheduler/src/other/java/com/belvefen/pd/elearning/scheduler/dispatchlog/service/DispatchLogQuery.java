/*
 * Query object for listing dispatch logs, filtered by timed task id; it also holds the result list
 * that the controller sets on it.
 */
package com.belvefen.pd.elearning.scheduler.dispatchlog.service;

import com.belvefen.kcloud.core.service.Query;

public class DispatchLogQuery extends Query<DispatchLog> {
    private String timingTaskId;

    public String getTimingTaskId() {
        return timingTaskId;
    }

    public void setTimingTaskId(String timingTaskId) {
        this.timingTaskId = timingTaskId;
    }
}
