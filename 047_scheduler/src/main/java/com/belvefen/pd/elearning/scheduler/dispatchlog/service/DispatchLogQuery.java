/*
 * Filter object for dispatch log queries, typed to DispatchLog through Query, adding an optional
 * numeric result state and a timing task id.
 */
package com.belvefen.pd.elearning.scheduler.dispatchlog.service;

import com.belvefen.kcloud.core.service.Query;

public class DispatchLogQuery extends Query<DispatchLog>{
	private Integer resultState;
	private String timingTaskId;

	public Integer getResultState() {
		return resultState;
	}

	public void setResultState(Integer resultState) {
		this.resultState = resultState;
	}

	public String getTimingTaskId() {
		return timingTaskId;
	}

	public void setTimingTaskId(String timingTaskId) {
		this.timingTaskId = timingTaskId;
	}
}
