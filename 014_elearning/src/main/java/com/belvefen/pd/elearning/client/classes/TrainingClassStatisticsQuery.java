/*
 * Carries the filter values for training class statistics requests; countPersonLHByPer in
 * ClassesFeifnClient sends an instance as its POST body. It only holds state. Each field has a
 * plain getter and setter with no checks or defaults, so any field left unset stays null. It
 * extends Query<T> and passes its type parameter through unchanged.
 */
package com.belvefen.pd.elearning.client.classes;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * ClassesFeifnClient uses this class as a raw type with no type argument, so T is not fixed on
 * that call.
 */
public class TrainingClassStatisticsQuery<T> extends Query<T> {

	 private String searchScopeCode;
	 private String searchYear;
	 /**
	  * These two Dates sit next to the searchYear string, but nothing in this class derives one
	  * from the other, so each must be set on its own.
	  */
	 private Date searchYearStart;  
	 private Date searchYearEnd; 
	 /**
	  * An Integer here, while CurrectYearFeignClient sends searchIncludeChild as a String query
	  * parameter.
	  */
	 private Integer searchIncludeChild;
	 private Integer searchType;
	 private String searchJobState;
	 private String searchTrainType;
	 private String searchTrainCategory;
	 /**
	  * This field, searchUserIds, searchPositionClass and searchYears are stored and returned as
	  * the same array object, with no copy. Changing an array after passing it to a setter changes
	  * what this query holds.
	  */
	 private String[] searchCoverage;
	 private String[] searchUserIds; 
	 private String searchUserID;
	 private String searchDeptID;
	 private String[] searchPositionClass;
	 /**
	  * Boxed Integers, so an unset value is null, not zero; lisrUserID in ClassesFeifnClient takes
	  * these same three values as query parameters.
	  */
	 private Integer searchLhOne;
	 private Integer searchLhTwo;
     private Integer searchLhRule;
     
     /**
      * Matches the searchYears array that some client calls send in place of the single
      * searchYear.
      */
     private String [] searchYears;
     
     private Integer searchClassState; 
	 
	 
	
	public Integer getSearchLhOne() {
		return searchLhOne;
	}

	public void setSearchLhOne(Integer searchLhOne) {
		this.searchLhOne = searchLhOne;
	}

	public Integer getSearchLhTwo() {
		return searchLhTwo;
	}

	public void setSearchLhTwo(Integer searchLhTwo) {
		this.searchLhTwo = searchLhTwo;
	}

	public Integer getSearchLhRule() {
		return searchLhRule;
	}

	public void setSearchLhRule(Integer searchLhRule) {
		this.searchLhRule = searchLhRule;
	}

	public String getSearchScopeCode() {
		return searchScopeCode;
	}

	public void setSearchScopeCode(String searchScopeCode) {
		this.searchScopeCode = searchScopeCode;
	}

	public String getSearchYear() {
		return searchYear;
	}

	public void setSearchYear(String searchYear) {
		this.searchYear = searchYear;
	}

	public Date getSearchYearStart() {
		return searchYearStart;
	}

	public void setSearchYearStart(Date searchYearStart) {
		this.searchYearStart = searchYearStart;
	}

	public Date getSearchYearEnd() {
		return searchYearEnd;
	}

	public void setSearchYearEnd(Date searchYearEnd) {
		this.searchYearEnd = searchYearEnd;
	}

	public Integer getSearchIncludeChild() {
		return searchIncludeChild;
	}

	public void setSearchIncludeChild(Integer searchIncludeChild) {
		this.searchIncludeChild = searchIncludeChild;
	}

	public Integer getSearchType() {
		return searchType;
	}

	public void setSearchType(Integer searchType) {
		this.searchType = searchType;
	}

	public String getSearchJobState() {
		return searchJobState;
	}

	public void setSearchJobState(String searchJobState) {
		this.searchJobState = searchJobState;
	}

	public String getSearchTrainType() {
		return searchTrainType;
	}

	public void setSearchTrainType(String searchTrainType) {
		this.searchTrainType = searchTrainType;
	}

	public String[] getSearchCoverage() {
		return searchCoverage;
	}

	public void setSearchCoverage(String[] searchCoverage) {
		this.searchCoverage = searchCoverage;
	}

	public String[] getSearchUserIds() {
		return searchUserIds;
	}

	public void setSearchUserIds(String[] searchUserIds) {
		this.searchUserIds = searchUserIds;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchTrainCategory() {
		return searchTrainCategory;
	}

	public void setSearchTrainCategory(String searchTrainCategory) {
		this.searchTrainCategory = searchTrainCategory;
	}

	public String getSearchDeptID() {
		return searchDeptID;
	}

	public void setSearchDeptID(String searchDeptID) {
		this.searchDeptID = searchDeptID;
	}

	public String[] getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String[] searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	public String[] getSearchYears() {
		return searchYears;
	}

	public void setSearchYears(String[] searchYears) {
		this.searchYears = searchYears;
	}

	public Integer getSearchClassState() {
		return searchClassState;
	}

	public void setSearchClassState(Integer searchClassState) {
		this.searchClassState = searchClassState;
	}
	
	
	
}
