/*
 * Data object for one receiver of a notice. It describes a stored row and also carries the counts
 * that MessageUserDao returns in userNum.
 */
package com.belvefen.pd.elearning.zlb.message.service;

import java.util.Date;

/**
 * A receiver of a notice: receiveState 1 read, 2 unread; receiveNum how often it was opened. userNum is a count (getUserNum, getUserRecNum).
 */
public class MessageUser {

	/**
	 * Key of the receiver row, used by getMessageUser and delMessageUser. getMessageUserById
	 * instead finds a row by the pair messageID and userId.
	 */
	private String messageUserID;

	private String messageID;

	private String userId;

	private String userName;

	/**
	 * Right after a notice is published, the tests count every receiver under state 2.
	 */
	private Integer receiveState;

	private Date receiveDate;

	private Integer receiveNum;

	/**
	 * Filled only by the count queries; on an ordinary receiver row it is left unset.
	 */
	private Integer userNum;

	public String getMessageUserID() {
		return messageUserID;
	}

	public void setMessageUserID(String messageUserID) {
		this.messageUserID = messageUserID;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getReceiveState() {
		return receiveState;
	}

	public void setReceiveState(Integer receiveState) {
		this.receiveState = receiveState;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public Integer getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(Integer receiveNum) {
		this.receiveNum = receiveNum;
	}

	public Integer getUserNum() {
		return userNum;
	}

	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}
}
