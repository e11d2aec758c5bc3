/*
 * Links a meeting to a class whose users are invited, with who created the link and when. It is a
 * plain bean with no logic.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

/**
 * A class whose users are invited to a meeting.
 */
public class MeetingPublicClass {

	/**
	 * Spelled meetingId, unlike Meeting.meetingID. Which meeting key it holds depends on whoever
	 * fills it.
	 */
	private String meetingId;

	private String classId;

	/**
	 * The link's own creator and time. They are distinct from Meeting.crtUser.
	 */
	private String createUserId;

	private Date createTime;

	public String getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
