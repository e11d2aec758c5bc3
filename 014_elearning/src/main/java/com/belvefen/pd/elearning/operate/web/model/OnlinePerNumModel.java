/*
 * Holds figures for an online head count: a list of counts, a current count, and day and week
 * comparisons, each kept as an Integer together with a ratio string.
 */
package com.belvefen.pd.elearning.operate.web.model;

import java.util.List;

public class OnlinePerNumModel {
	
	private List<Integer> perNum;
	
	private Integer dateLift;
	
	/**
	 * Ratios are held as Strings, so any formatting, such as a percent sign, is decided by whoever
	 * sets them, not by this class.
	 */
	private String dateRatio;
	
	private Integer weekLift;
	
	private String weekRatio;
	
	private Integer perNumNow;

	public List<Integer> getPerNum() {
		return perNum;
	}

	public void setPerNum(List<Integer> perNum) {
		this.perNum = perNum;
	}

	public Integer getDateLift() {
		return dateLift;
	}

	public void setDateLift(Integer dateLift) {
		this.dateLift = dateLift;
	}

	public String getDateRatio() {
		return dateRatio;
	}

	public void setDateRatio(String dateRatio) {
		this.dateRatio = dateRatio;
	}

	public Integer getWeekLift() {
		return weekLift;
	}

	public void setWeekLift(Integer weekLift) {
		this.weekLift = weekLift;
	}

	public String getWeekRatio() {
		return weekRatio;
	}

	public void setWeekRatio(String weekRatio) {
		this.weekRatio = weekRatio;
	}

	public Integer getPerNumNow() {
		return perNumNow;
	}

	public void setPerNumNow(Integer perNumNow) {
		this.perNumNow = perNumNow;
	}

	
	
	
}
