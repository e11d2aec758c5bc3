package com.belvefen.pd.elearning.meeting.service;

/**
 * How many meetings of a class a user joined, and the share of the class's meetings.
 */
public class UserJoinMeetingNum {

	private String userID;

	private Integer num;

	private Double joinRate;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Double getJoinRate() {
		return joinRate;
	}

	public void setJoinRate(Double joinRate) {
		this.joinRate = joinRate;
	}
}
