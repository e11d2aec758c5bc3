/*
 * Holds the filter values for learning-file statistics on top of the shared Query paging type:
 * name, position class, position, scope code, year and user ID. The services fill it from request
 * parameters and pass it to the mapper under the name "query". For the per-person sums, the
 * services set searchUserID on the same object before each call.
 */
package com.belvefen.pd.elearning.learningfiles.bean;

import com.belvefen.kcloud.core.service.Query;

public class LearningFilesStaQuery<T> extends Query<T> {
	private String searchName;
	private String searchPositionClass;
	private String searchPosition;
	private String searchScopeCode;
	private String searchYear;
	private String searchUserID;

	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	public String getSearchPosition() {
		return searchPosition;
	}

	public void setSearchPosition(String searchPosition) {
		this.searchPosition = searchPosition;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
}
