/*
 * Filters for receiver rows, added to the paging of Query<MessageUser>: by notice, by user and by
 * receive state. Fields left unset stay null.
 */
package com.belvefen.pd.elearning.zlb.message.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Receivers of a notice, or the notices of a user.
 */
public class MessageUserQuery extends Query<MessageUser> {

	private String searchMessageId;

	private String searchUserID;

	/**
	 * Takes the receiveState values that MessageUser documents.
	 */
	private Integer searchReceiveState;

	public String getSearchMessageId() {
		return searchMessageId;
	}

	public void setSearchMessageId(String searchMessageId) {
		this.searchMessageId = searchMessageId;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public Integer getSearchReceiveState() {
		return searchReceiveState;
	}

	public void setSearchReceiveState(Integer searchReceiveState) {
		this.searchReceiveState = searchReceiveState;
	}
}
