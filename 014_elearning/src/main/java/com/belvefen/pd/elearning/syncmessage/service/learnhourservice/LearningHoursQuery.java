/*
 * Filter bean for learning-hours queries that extends the Query base type with search criteria.
 * LearningHoursServiceImpl hands it to LearningHoursDao to count people and departments, sum hours
 * and look up a record. Every criterion is a String or String array, including year and terminal,
 * so the consuming query does any conversion. Unset fields stay null, because this class applies
 * no defaults.
 */
package com.belvefen.pd.elearning.syncmessage.service.learnhourservice;

import com.belvefen.kcloud.core.service.Query;

public class LearningHoursQuery<T> extends Query<T> {

	/**
	 * Besides filtering, this value is passed by LearningHoursServiceImpl to
	 * LearningHourService.transitionHour along with the summed hours.
	 */
	private String searchYear;
	private String searchDeptID;
	private String searchPositionClass;
	private String searchTrainingType;
	private String searchTrainingCategory;	
	private String searchUserID;
	private String searchTerminal;//终端搜索条件
	/**
	 * The array is stored and returned as the same reference, so later changes to the caller's
	 * array change the criteria.
	 */
	private String[] searchUserIDs;//用户id集合
	private String[] searchDeptIDs;//部门id集合
	private String searchBusinessID;//课程id
	
	public String getSearchBusinessID() {
		return searchBusinessID;
	}
	public void setSearchBusinessID(String searchBusinessID) {
		this.searchBusinessID = searchBusinessID;
	}
	public String[] getSearchDeptIDs() {
		return searchDeptIDs;
	}
	public void setSearchDeptIDs(String[] searchDeptIDs) {
		this.searchDeptIDs = searchDeptIDs;
	}
	public String[] getSearchUserIDs() {
		return searchUserIDs;
	}
	public void setSearchUserIDs(String[] searchUserIDs) {
		this.searchUserIDs = searchUserIDs;
	}
	public String getSearchTerminal() {
		return searchTerminal;
	}
	public void setSearchTerminal(String searchTerminal) {
		this.searchTerminal = searchTerminal;
	}
	public String getSearchYear() {
		return searchYear;
	}
	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}
	public String getSearchDeptID() {
		return searchDeptID;
	}
	public void setSearchDeptID(String searchDeptID) {
		this.searchDeptID = searchDeptID;
	}
	public String getSearchPositionClass() {
		return searchPositionClass;
	}
	public void setSearchPositionClass(String searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}
	public String getSearchUserID() {
		return searchUserID;
	}
	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
	public String getSearchTrainingType() {
		return searchTrainingType;
	}
	public void setSearchTrainingType(String searchTrainingType) {
		this.searchTrainingType = searchTrainingType;
	}
	public String getSearchTrainingCategory() {
		return searchTrainingCategory;
	}
	public void setSearchTrainingCategory(String searchTrainingCategory) {
		this.searchTrainingCategory = searchTrainingCategory;
	}


	
	
}
