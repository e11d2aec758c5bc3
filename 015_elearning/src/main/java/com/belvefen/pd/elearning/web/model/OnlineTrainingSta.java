/*
 * Serializable row of online training figures for one trainType code, with personTime and
 * personNum as integers and allLeaHour and averageLeaHour as strings. The class holds no logic and
 * does not compute the average from the total, so whoever fills the row must keep the two
 * consistent.
 */
package com.belvefen.pd.elearning.web.model;

import java.io.Serializable;

public class OnlineTrainingSta implements Serializable{
	private static final long serialVersionUID = 1L;
	/*专业技术:0人员
		公需科目：1
		audit:2
		党务工作者:3*/
	private String trainType;
	private Integer personTime;
	private Integer personNum;
	private String allLeaHour;
	private String averageLeaHour;
	public String getTrainType() {
		return trainType;
	}
	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}
	public Integer getPersonTime() {
		return personTime;
	}
	public void setPersonTime(Integer personTime) {
		this.personTime = personTime;
	}
	public Integer getPersonNum() {
		return personNum;
	}
	public void setPersonNum(Integer personNum) {
		this.personNum = personNum;
	}
	public String getAllLeaHour() {
		return allLeaHour;
	}
	public void setAllLeaHour(String allLeaHour) {
		this.allLeaHour = allLeaHour;
	}
	public String getAverageLeaHour() {
		return averageLeaHour;
	}
	public void setAverageLeaHour(String averageLeaHour) {
		this.averageLeaHour = averageLeaHour;
	}
}
