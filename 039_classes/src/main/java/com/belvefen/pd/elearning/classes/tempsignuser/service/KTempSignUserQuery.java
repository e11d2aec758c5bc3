/*
 * Search criteria for listing link rows, passed to the mapper under the name "query"; the Query
 * base supplies the page size and the result list that the controllers set. Any field the request
 * does not send stays null.
 */
package com.belvefen.pd.elearning.classes.tempsignuser.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * @explain：临时签到用户关联查询条件
 */
public class KTempSignUserQuery<T> extends Query<T> {

	private String searchTempSignUserID;
	private String searchTempSignID;
	private String searchClassUserID;
	/**
	 * Unlike the other three IDs, class and user are not fields of KTempSignUser; the status
	 * endpoint fills searchUserID from the request header and takes searchClassID from the caller.
	 */
	private String searchClassID;
	private String searchUserID;


	public void setSearchTempSignUserID(String searchTempSignUserID) {
		this.searchTempSignUserID = searchTempSignUserID;
	}

	public String getSearchTempSignUserID() {
		return searchTempSignUserID;
	}

	public void setSearchTempSignID(String searchTempSignID) {
		this.searchTempSignID = searchTempSignID;
	}

	public String getSearchTempSignID() {
		return searchTempSignID;
	}

	public void setSearchClassUserID(String searchClassUserID) {
		this.searchClassUserID = searchClassUserID;
	}

	public String getSearchClassUserID() {
		return searchClassUserID;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}
}
