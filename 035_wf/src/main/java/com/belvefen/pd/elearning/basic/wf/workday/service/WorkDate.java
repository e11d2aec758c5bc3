/*
 * Plain data holder for one calendar row, with a no-argument constructor, an all-fields
 * constructor and a getter and setter per field; it checks nothing, so any field may be null.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

import java.util.Date;

/**
 * One calendar day of a working-day calendar (WorkDay): state 1 = working day, 2 = day off.
 */
public class WorkDate {

	private String workDateID;
	/**
	 * The year is held as text beside the full date; the workday tests read it back as "2027" for
	 * dates built for that year.
	 */
	private String year;
	private Date date;
	private Integer state;
	private Date createTime;
	/**
	 * Links the row to its calendar; the workday tests list and count dates by this ID.
	 */
	private String workDayID;

	public WorkDate() {
	}

	public WorkDate(String workDateID, String year, Date date, Integer state, Date createTime, String workDayID) {
		this.workDateID = workDateID;
		this.year = year;
		this.date = date;
		this.state = state;
		this.createTime = createTime;
		this.workDayID = workDayID;
	}

	public String getWorkDateID() {
		return workDateID;
	}

	public void setWorkDateID(String workDateID) {
		this.workDateID = workDateID;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getWorkDayID() {
		return workDayID;
	}

	public void setWorkDayID(String workDayID) {
		this.workDayID = workDayID;
	}
}
