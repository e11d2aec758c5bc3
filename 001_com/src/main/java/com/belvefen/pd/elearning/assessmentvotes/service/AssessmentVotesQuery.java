/*
 * Holds the filters for listing assessment votes, on top of the shared Query base, which also
 * carries the result list back to the controller. The filters are a college, a single state, a set
 * of states, a plan ID and an end-time bound. The publish check in the controller fills the state
 * set. The nightly finishing task fills the single state and the end-time bound.
 */
package com.belvefen.pd.elearning.assessmentvotes.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
* 考核投票对象查询类。
*/

public class AssessmentVotesQuery extends Query<AssessmentVotes> {
    // 查询学院
	private String searchCollege;
	// 查询状态
	private Integer searchState;
	// 查询状态集
	private Integer[] searchStates;
	// 查询计划id
	private String searchPlanID;
	// 查询结束时间
	private Date searchEndTimeEnd;

	public Date getSearchEndTimeEnd() {
		return searchEndTimeEnd;
	}

	public void setSearchEndTimeEnd(Date searchEndTimeEnd) {
		this.searchEndTimeEnd = searchEndTimeEnd;
	}

	public Integer[] getSearchStates() {
		return searchStates;
	}

	public void setSearchStates(Integer[] searchStates) {
		this.searchStates = searchStates;
	}

	public void setSearchCollege(String searchCollege) {
		this.searchCollege = searchCollege;
	}

	public String getSearchCollege() {
		return searchCollege;
	}

	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}

	public Integer getSearchState() {
		return searchState;
	}

	public void setSearchPlanID(String searchPlanID) {
		this.searchPlanID = searchPlanID;
	}

	public String getSearchPlanID() {
		return searchPlanID;
	}

}
