/*
 * Search criteria for notices, added to the paging that Query<Message> provides. Each filter is a
 * field that stays null unless it is set.
 */
package com.belvefen.pd.elearning.zlb.message.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Notices by title (in part, or whole), state, or those a user received.
 */
public class MessageQuery extends Query<Message> {

	private String searchTitle;

	private String searchTitleEquals;

	/**
	 * Compared against the state values documented on Message.
	 */
	private Integer searchState;

	private String searchUserID;

	public String getSearchTitle() {
		return searchTitle;
	}

	public void setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
	}

	public String getSearchTitleEquals() {
		return searchTitleEquals;
	}

	public void setSearchTitleEquals(String searchTitleEquals) {
		this.searchTitleEquals = searchTitleEquals;
	}

	public Integer getSearchState() {
		return searchState;
	}

	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
}
