/*
 * Holds one learning event as a mutable bean. It records who learned, by user ID and login
 * account, along with the course, event type, origin, terminal, IP and the start and end times.
 * LearningEventDao takes it for add and update, and returns it from its lookups. The service layer
 * passes it through unchanged.
 */
package com.belvefen.pd.elearning.operate.service.learning;

import java.util.Date;

/**
 * 操作 - 学习事件 实体
 *
 */
public class LearningEvent {

	/**
	 * Neither constructor assigns this field. Only setEventID fills it, or the mapper when it
	 * builds an event from a lookup.
	 */
	private Long eventID;

	/** 用户ID */
	private String userID;

	/** 登录账号 */
	private String loginID;

	/** 学习课程 */
	private String learningCourse;

	/** 事件类型 */
	private String eventType;

	/** 事件来源 */
	private String learningOrigin;

	/** 终端信息 */
	private String terminalInfo;

    /** ip */
    private String ip;

	/** 事件发生时间 */
	private Date eventDateStart;

	/**
	 * Pairs with eventDateStart, and nothing in this class ties the two together or orders them.
	 */
	private Date eventDateEnd;

	/**
	 * Leaves every field null, so the bean can be created empty and filled through its setters, as
	 * MyBatis result mapping can do.
	 */
	public LearningEvent() {
	}

	/**
	 * Sets every field except eventID, in the order userID, loginID, course, type, origin,
	 * terminal, ip, start, end. Seven of these are Strings and two are Dates, so two swapped
	 * arguments of the same type still compile.
	 */
	public LearningEvent(String userID, String loginID, String learningCourse, String eventType, String learningOrigin, String terminalInfo, String ip, Date eventDateStart, Date eventDateEnd) {
		this.userID = userID;
		this.loginID = loginID;
		this.learningCourse = learningCourse;
		this.eventType = eventType;
		this.learningOrigin = learningOrigin;
		this.terminalInfo = terminalInfo;
		this.ip = ip;
		this.eventDateStart = eventDateStart;
		this.eventDateEnd = eventDateEnd;
	}

	public Long getEventID() {
		return eventID;
	}

	public void setEventID(Long eventID) {
		this.eventID = eventID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getLearningCourse() {
		return learningCourse;
	}

	public void setLearningCourse(String learningCourse) {
		this.learningCourse = learningCourse;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getLearningOrigin() {
		return learningOrigin;
	}

	public void setLearningOrigin(String learningOrigin) {
		this.learningOrigin = learningOrigin;
	}

	public String getTerminalInfo() {
		return terminalInfo;
	}

	public void setTerminalInfo(String terminalInfo) {
		this.terminalInfo = terminalInfo;
	}

	public Date getEventDateStart() {
		return eventDateStart;
	}

	public void setEventDateStart(Date eventDateStart) {
		this.eventDateStart = eventDateStart;
	}

	public Date getEventDateEnd() {
		return eventDateEnd;
	}

	public void setEventDateEnd(Date eventDateEnd) {
		this.eventDateEnd = eventDateEnd;
	}

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
