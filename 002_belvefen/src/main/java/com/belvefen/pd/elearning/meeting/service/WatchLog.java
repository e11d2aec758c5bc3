/*
 * Holds one live-stream watch record as plain accessors, with no logic or defaults.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

/**
 * A user watching a meeting's live stream; state 1 while watching, 2 once the watching ended.
 */
public class WatchLog {

	/**
	 * MeetingPcController.addWatchLog fills only meetingID and userID, so id, watchDate and state
	 * reach MeetingService.addWatchLog as null.
	 */
	private String id;

	private String meetingID;

	private String userID;

	private Date watchDate;

	/**
	 * Boxed Integer, so an unset state reads null, not 0.
	 */
	private Integer state;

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

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Date getWatchDate() {
		return watchDate;
	}

	public void setWatchDate(Date watchDate) {
		this.watchDate = watchDate;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
