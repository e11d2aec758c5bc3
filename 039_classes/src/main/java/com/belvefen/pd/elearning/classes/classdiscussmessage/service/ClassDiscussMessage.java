/*
 * A plain data holder for one discussion message: the detail entry it refers to, its receiver,
 * read state, send time and parent discussion. It has no logic beyond getters and setters.
 */
package com.belvefen.pd.elearning.classes.classdiscussmessage.service;

import java.util.Date;

public class ClassDiscussMessage {

	/**
	 * Constant for messageState value 1. Setting state through these constants keeps it within the
	 * two documented values.
	 */
	public final static int MESSAGE_STATE_Y = 1;

	/**
	 * Constant for messageState value 2.
	 */
	public final static int MESSAGE_STATE_N = 2;

	private String messageID;

	/**
	 * ID of the discussion detail entry that this message refers to.
	 */
	private String classDiscussDetailID;

	private String receiverID;

	/**
	 * 1=已读，2=未读
	 */
	private Integer messageState;

	private Date sendTime;

	/**
	 * ID of the parent discussion, kept alongside the detail ID.
	 */
	private String parentDiscussID;

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setClassDiscussDetailID(String classDiscussDetailID) {
		this.classDiscussDetailID = classDiscussDetailID;
	}

	public String getClassDiscussDetailID() {
		return classDiscussDetailID;
	}

	public void setReceiverID(String receiverID) {
		this.receiverID = receiverID;
	}

	public String getReceiverID() {
		return receiverID;
	}

	public void setMessageState(Integer messageState) {
		this.messageState = messageState;
	}

	public Integer getMessageState() {
		return messageState;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public String getParentDiscussID() {
		return parentDiscussID;
	}

	public void setParentDiscussID(String parentDiscussID) {
		this.parentDiscussID = parentDiscussID;
	}
}
