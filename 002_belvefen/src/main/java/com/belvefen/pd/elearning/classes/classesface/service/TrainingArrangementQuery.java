/*
 * Carries optional search criteria for listing training arrangements on top of the inherited
 * Query. The criteria are a class ID, a week number, a single training date, a start/end date
 * range, a month string and a type. Each value is exposed through a plain getter and setter with
 * no checks or conversion, so any combination can be left unset.
 */
package com.belvefen.pd.elearning.classes.classesface.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class TrainingArrangementQuery extends Query{
	
	private String searchClassID;
	
	/**
	 * Boxed Integer rather than int, so the week can stay null when no week filter is given.
	 */
	private Integer searchWeek;

	private Date searchTrainingDate;

	/**
	 * Start and end are stored independently; nothing here checks that the start is not after the
	 * end.
	 */
	private Date searchTrainingDateStart;

	private Date searchTrainingDateEnd;
	
	/**
	 * Kept as a String rather than a Date, so its format is left entirely to whoever fills and
	 * reads it.
	 */
	private String searchTrainingMonth;
	
	private String searchType;

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public Integer getSearchWeek() {
		return searchWeek;
	}

	public void setSearchWeek(Integer searchWeek) {
		this.searchWeek = searchWeek;
	}

	public Date getSearchTrainingDateStart() {
		return searchTrainingDateStart;
	}

    public Date getSearchTrainingDate() {
        return searchTrainingDate;
    }

    public void setSearchTrainingDate(Date searchTrainingDate) {
        this.searchTrainingDate = searchTrainingDate;
    }

    public void setSearchTrainingDateStart(Date searchTrainingDateStart) {
		this.searchTrainingDateStart = searchTrainingDateStart;
	}

	public Date getSearchTrainingDateEnd() {
		return searchTrainingDateEnd;
	}

	public void setSearchTrainingDateEnd(Date searchTrainingDateEnd) {
		this.searchTrainingDateEnd = searchTrainingDateEnd;
	}

	public String getSearchTrainingMonth() {
		return searchTrainingMonth;
	}

	public void setSearchTrainingMonth(String searchTrainingMonth) {
		this.searchTrainingMonth = searchTrainingMonth;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
}
