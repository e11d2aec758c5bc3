/*
 * Paged query for the portal list of classes a user has taken, filtered by user id and class year;
 * T is the row type passed to Query, here OtherUnitsClassUserBean.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.service;

import com.belvefen.kcloud.core.service.Query;

public class OtherUnitsClassUserPortalQuery<T> extends Query<T> {

	private String searchUserID;
	
	private String searchClassYear;

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchClassYear() {
		return searchClassYear;
	}

	public void setSearchClassYear(String searchClassYear) {
		this.searchClassYear = searchClassYear;
	}
	
}
