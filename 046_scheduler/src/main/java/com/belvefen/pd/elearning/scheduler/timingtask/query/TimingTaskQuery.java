package com.belvefen.pd.elearning.scheduler.timingtask.query;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.scheduler.timingtask.service.TimingTask;

/**
 * Paging query for timing tasks, filtered by active flag and state where they are set.
 */
public class TimingTaskQuery extends Query<TimingTask> {

    private Integer activeState;

    private String state;

    public Integer getActiveState() {
        return activeState;
    }

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
