/*
 * Records who ran an operation on a meeting, when, and which state it led to, as a plain bean with
 * no logic. meetingID and toState use the same names as in Meeting and MeetingOpt.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

/**
 * An operation done on a meeting (optUrl: create, start, end, ...) and the state it led to.
 */
public class MeetingLog {

	private String id;

	/**
	 * Named like Meeting.meetingID rather than Meeting.id. Callers must store the same one of the
	 * two each time.
	 */
	private String meetingID;

	private String optUrl;

	/**
	 * A string, matching Meeting.state and MeetingOpt.toState. It holds no earlier state of its
	 * own.
	 */
	private String toState;

	private String userID;

	/**
	 * The name is stored next to the ID, so the log keeps it as it was when the entry was written.
	 */
	private String userName;

	private Date crtDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMeetingID() {
		return meetingID;
	}

	public void setMeetingID(String meetingID) {
		this.meetingID = meetingID;
	}

	public String getOptUrl() {
		return optUrl;
	}

	public void setOptUrl(String optUrl) {
		this.optUrl = optUrl;
	}

	public String getToState() {
		return toState;
	}

	public void setToState(String toState) {
		this.toState = toState;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getCrtDate() {
		return crtDate;
	}

	public void setCrtDate(Date crtDate) {
		this.crtDate = crtDate;
	}
}
