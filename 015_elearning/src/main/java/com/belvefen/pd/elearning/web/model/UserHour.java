/*
 * Holds one user's total from countLhByPersonMap: sumHour arrives from the DAO in seconds, and
 * that method overwrites it in place with hours.
 */
package com.belvefen.pd.elearning.web.model;

public class UserHour {
	private String userId;
	private Double sumHour;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Double getSumHour() {
		return sumHour;
	}

	public void setSumHour(Double sumHour) {
		this.sumHour = sumHour;
	}
}
