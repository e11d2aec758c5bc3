/*
 * Holds one login record as a mutable bean: who logged in, when, from which terminal and address,
 * plus an identifier and an end time that are set separately. LoginEventService passes these
 * objects to and from the data layer unchanged.
 */
package com.belvefen.pd.elearning.operate.service.login;

import java.util.Date;

public class LoginEvent {
	
	/**
	 * Boxed Long, so it stays null until the record gets an identifier; neither constructor sets
	 * it, only setEventID does.
	 */
	private Long eventID;
	
	/*个人ID*/
	private String userID;
	/*登录ID*/
	private String loginID;
	/*登录开始时间*/
	private Date eventDate;
	/*登录状态*/
	private String eventType;
	/*终端类型*/
	private String terminalOrigin;
	/*终端信息*/
	private String terminalInfo;
	/*终端ip*/
	private String ip;
	
	/**
	 * End time of the event; like eventID, both constructors leave it null, so it must be set
	 * through setEventDateEnd.
	 */
	private Date eventDateEnd;
	
	public LoginEvent() {
		super();
	}
	
	
	/**
	 * Fills the seven descriptive fields in one call for a new event; eventID and eventDateEnd
	 * remain null.
	 */
	public LoginEvent(String userID, String loginID, Date eventDate, String eventType, String terminalOrigin,
			String terminalInfo, String ip) {
		super();
		this.userID = userID;
		this.loginID = loginID;
		this.eventDate = eventDate;
		this.eventType = eventType;
		this.terminalOrigin = terminalOrigin;
		this.terminalInfo = terminalInfo;
		this.ip = ip;
	}


	public Date getEventDateEnd() {
		return eventDateEnd;
	}
	public void setEventDateEnd(Date eventDateEnd) {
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
	public Date getEventDate() {
		return eventDate;
	}
	public void setEventDate(Date eventDate) {
		this.eventDate = eventDate;
	}
	public String getEventType() {
		return eventType;
	}
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	public String getTerminalOrigin() {
		return terminalOrigin;
	}
	public void setTerminalOrigin(String terminalOrigin) {
		this.terminalOrigin = terminalOrigin;
	}
	public String getTerminalInfo() {
		return terminalInfo;
	}
	public void setTerminalInfo(String terminalInfo) {
		this.terminalInfo = terminalInfo;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
}
