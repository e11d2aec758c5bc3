/*
 * Adds meeting-room filters to the inherited Query<MeetingRoom> base; the fields are only stored
 * here, and whatever reads the query decides how each one is matched.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;
import com.belvefen.kcloud.core.service.Query;

/**
 * Meeting rooms by name, state, scale; with a day (searchStartDate to searchEndDate) the rooms still free that day.
 */
public class MeetingRoomQuery extends Query<MeetingRoom> {

	private String searchName;

	/**
	 * Boxed Integer, so it can be left null, unlike a primitive that would default to 0.
	 */
	private Integer searchState;

	private String searchRoomScale;

	/**
	 * Nothing here checks that searchStartDate lies before searchEndDate or that both are set
	 * together.
	 */
	private Date searchStartDate;

	private Date searchEndDate;

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public Integer getSearchState() {
		return searchState;
	}

	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}

	public String getSearchRoomScale() {
		return searchRoomScale;
	}

	public void setSearchRoomScale(String searchRoomScale) {
		this.searchRoomScale = searchRoomScale;
	}

	public Date getSearchStartDate() {
		return searchStartDate;
	}

	public void setSearchStartDate(Date searchStartDate) {
		this.searchStartDate = searchStartDate;
	}

	public Date getSearchEndDate() {
		return searchEndDate;
	}

	public void setSearchEndDate(Date searchEndDate) {
		this.searchEndDate = searchEndDate;
	}
}
