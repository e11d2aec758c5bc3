/*
 * One invited user of a meeting, with its own ID and creation time. It is a plain bean with no
 * logic.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

/**
 * A user invited to a published meeting (from its classes).
 */
public class MeetingPublicUser {

	/**
	 * Its own key, which MeetingPublicClass lacks. A meeting and user pair is therefore not the
	 * only identifier here.
	 */
	private String id;

	/**
	 * Spelled meetingId like MeetingPublicClass, so both link records refer to a meeting in the
	 * same way.
	 */
	private String meetingId;

	private String userId;

	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
