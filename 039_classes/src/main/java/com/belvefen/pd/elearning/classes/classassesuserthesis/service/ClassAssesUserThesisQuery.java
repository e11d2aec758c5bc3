/*
 * Query filters for thesis listings, a learner id and a class assessment id, carried on the
 * inherited Query base and passed to the mapper under the name query.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassAssesUserThesisQuery<T> extends Query<T>{

	private String searchUserID;//学员ID
	private String searchClassAssesID;//班级考核ID

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchClassAssesID() {
		return searchClassAssesID;
	}

	public void setSearchClassAssesID(String searchClassAssesID) {
		this.searchClassAssesID = searchClassAssesID;
	}
}
