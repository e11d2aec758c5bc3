/*
 * Holds the filter values for an IJoin listing: a process-name string, a pair of dates bounding a
 * start time, and a user ID, each behind a plain getter and setter. It extends the generic Query
 * base with its own type parameter T, and every field stays null until a caller sets it.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class IJoinQuery<T> extends Query<T>{

	private String searchProcessName;//搜索流程名称

	private Date searchStartDateStart;//搜索起始时间

	private Date searchStartDateEnd;//搜索结束时间

	private String searchUserID;//搜索当前候选人ID

	public String getSearchProcessName() {
		return searchProcessName;
	}

	public void setSearchProcessName(String searchProcessName) {
		this.searchProcessName = searchProcessName;
	}

	public Date getSearchStartDateStart() {
		return searchStartDateStart;
	}

	public void setSearchStartDateStart(Date searchStartDateStart) {
		this.searchStartDateStart = searchStartDateStart;
	}

	public Date getSearchStartDateEnd() {
		return searchStartDateEnd;
	}

	public void setSearchStartDateEnd(Date searchStartDateEnd) {
		this.searchStartDateEnd = searchStartDateEnd;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
}
