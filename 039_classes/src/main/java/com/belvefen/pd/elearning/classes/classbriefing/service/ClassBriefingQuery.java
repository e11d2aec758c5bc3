/*
 * Filter holder for briefing list queries, passed to the mapper under the name "query"; the
 * inherited Query also carries the result list that the controller fills. The controller always
 * sets searchIsEnable to 1 and uses searchPullTitle, alone or with searchClassID, to look for
 * briefings that already have a given title.
 */
package com.belvefen.pd.elearning.classes.classbriefing.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassBriefingQuery extends Query<ClassBriefing> {

	private String searchTitle;
	private String searchClassID;
	private Integer searchIsEnable;
	private String searchPullTitle;

	public void setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
	}

	public String getSearchTitle() {
		return searchTitle;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public String getSearchClassID() {
		return searchClassID;
	}

	public Integer getSearchIsEnable() {
		return searchIsEnable;
	}

	public void setSearchIsEnable(Integer searchIsEnable) {
		this.searchIsEnable = searchIsEnable;
	}

	public String getSearchPullTitle() {
		return searchPullTitle;
	}

	public void setSearchPullTitle(String searchPullTitle) {
		this.searchPullTitle = searchPullTitle;
	}
}
