/*
 * Holds the filter values for the user-check searches. UserCheckStaDao.listUserByCheck receives it
 * under the parameter name query, so the mapper reads each filter as query plus the property name,
 * through these getters. Every filter is a nullable field with no default, and this class does not
 * check that the filters fit together.
 */
package com.belvefen.pd.elearning.checktraining.bean;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter is only passed up to Query, and no field here uses it.
 */
public class UserCheckStaQuery<T> extends Query<T> {

    /**
     * Integer rather than int, so it stays null until set.
     */
    private Integer searchHasFull;

    /**
     * The year is held as text, not as a number.
     */
    private String searchYear;
    
    /**
     * This single department filter and searchDeptIDs below are stored separately, so setting one
     * does not clear the other.
     */
    private String searchDeptID;
    
    private String[] searchDeptIDs;
    
    /**
     * Paired in the same way with searchPositionClasses, as a single value and a list form that
     * are set independently.
     */
    private String searchPositionClass;
    
    private String[] searchPositionClasses;
    
    /**
     * Arrays are kept by reference, so changing the caller's array after setting it also changes
     * this query.
     */
    private String[] searchUserIDs;
    
    private String searchPosition;
    
    private String searchName;
    
    private String searchDeptName;
    
    private String searchScopeCode;
    
    private String searchScopeCodeInclude;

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

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSearchDeptName() {
		return searchDeptName;
	}

	public void setSearchDeptName(String searchDeptName) {
		this.searchDeptName = searchDeptName;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchScopeCodeInclude() {
		return searchScopeCodeInclude;
	}

	public void setSearchScopeCodeInclude(String searchScopeCodeInclude) {
		this.searchScopeCodeInclude = searchScopeCodeInclude;
	}

	public String[] getSearchUserIDs() {
		return searchUserIDs;
	}

	public void setSearchUserIDs(String[] searchUserIDs) {
		this.searchUserIDs = searchUserIDs;
	}

	public Integer getSearchHasFull() {
		return searchHasFull;
	}

	public void setSearchHasFull(Integer searchHasFull) {
		this.searchHasFull = searchHasFull;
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

	public String[] getSearchDeptIDs() {
		return searchDeptIDs;
	}

	public void setSearchDeptIDs(String[] searchDeptIDs) {
		this.searchDeptIDs = searchDeptIDs;
	}

	public String[] getSearchPositionClasses() {
		return searchPositionClasses;
	}

	public void setSearchPositionClasses(String[] searchPositionClasses) {
		this.searchPositionClasses = searchPositionClasses;
	}

}
