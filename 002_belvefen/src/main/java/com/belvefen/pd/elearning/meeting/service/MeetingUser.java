/*
 * Holds one participant record as plain accessors with no logic, pairing a meeting ID and a user
 * ID with timing and role data.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

/**
 * A participant of a meeting as the meeting server reports it: joined and left, seconds in the meeting, role.
 */
public class MeetingUser {

	private String id;

	private String meetingID;

	private String userID;

	private String userName;

	private String roleName;

	private String country;

	/**
	 * joinTime and leaveTime are Date values, while ParticipantApi keeps the same times as the
	 * server's text; no conversion between the two is done in this class.
	 */
	private Date joinTime;

	private Date leaveTime;

	/**
	 * duration is a boxed Long of seconds stored as given; nothing here derives it from joinTime
	 * and leaveTime, so the three can disagree.
	 */
	private Long duration;

	private String userInfo;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Date getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(Date joinTime) {
		this.joinTime = joinTime;
	}

	public Date getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(Date leaveTime) {
		this.leaveTime = leaveTime;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}
}
