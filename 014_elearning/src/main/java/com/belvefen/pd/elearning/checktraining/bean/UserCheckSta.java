/*
 * One row of the yearly check summary: a type label and code, period totals and averages, and
 * counts of finished and unfinished people. Lists of it are wrapped by UserCheckStaBean.
 */
package com.belvefen.pd.elearning.checktraining.bean;

import java.io.Serializable;

public class UserCheckSta implements Serializable {

	private static final long serialVersionUID = 1L;

	private String staType;

	/**
	 * The numeric value is kept alongside totalPeriodStr, and the two are set independently, so
	 * updating one leaves the other stale. The same holds for averagePeriod and averagePeriodStr.
	 */
	private Double totalPeriod;

	private Double averagePeriod;

	/**
	 * Both counts are boxed and start null, so check for null before adding them.
	 */
	private Integer unfinishedNum;

	private Integer finishedNum;

	private String typeCode;
	
	private String totalPeriodStr;
	
	private String averagePeriodStr;

	public String getTotalPeriodStr() {
		return totalPeriodStr;
	}

	public void setTotalPeriodStr(String totalPeriodStr) {
		this.totalPeriodStr = totalPeriodStr;
	}

	public String getAveragePeriodStr() {
		return averagePeriodStr;
	}

	public void setAveragePeriodStr(String averagePeriodStr) {
		this.averagePeriodStr = averagePeriodStr;
	}

	public Double getTotalPeriod() {
		return totalPeriod;
	}

	public void setTotalPeriod(Double totalPeriod) {
		this.totalPeriod = totalPeriod;
	}

	public Double getAveragePeriod() {
		return averagePeriod;
	}

	public void setAveragePeriod(Double averagePeriod) {
		this.averagePeriod = averagePeriod;
	}

	public String getStaType() {
		return staType;
	}

	public void setStaType(String staType) {
		this.staType = staType;
	}

	public Integer getUnfinishedNum() {
		return unfinishedNum;
	}

	public void setUnfinishedNum(Integer unfinishedNum) {
		this.unfinishedNum = unfinishedNum;
	}

	public Integer getFinishedNum() {
		return finishedNum;
	}

	public void setFinishedNum(Integer finishedNum) {
		this.finishedNum = finishedNum;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

}
