/*
 * Plain data object for one notice, carried between MessageDao, MessageService and the workbench
 * endpoints. It has no logic beyond getters and setters. The same type also serves a user's list
 * of received notices.
 */
package com.belvefen.pd.elearning.zlb.message.service;

import java.util.Date;

/**
 * A notice: state 1 draft, 2 published, 3 withdrawn; receiverType 1 every user of the sender's scope, 2 the users chosen (/workbench/messageuser/batch). receiveState and receiveDate are the reader's own, in a user's list.
 */
public class Message {

	/**
	 * Key of the notice. MessageUser rows point at it through their own messageID, and getMessage
	 * and deleteMessage take it.
	 */
	private String messageID;

	private String title;

	private String content;

	private Integer state;

	private Integer receiverType;

	/**
	 * When a notice is added over the workbench, the tests find the calling user's ID here.
	 */
	private String senderID;

	private String senderScopeCode;

	private Date createDate;

	/**
	 * Integer rather than int, so on a notice read outside a user's list it can stay null.
	 */
	private Integer receiveState;

	private Date receiveDate;

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(Integer receiverType) {
		this.receiverType = receiverType;
	}

	public String getSenderID() {
		return senderID;
	}

	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	public String getSenderScopeCode() {
		return senderScopeCode;
	}

	public void setSenderScopeCode(String senderScopeCode) {
		this.senderScopeCode = senderScopeCode;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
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
}
