/*
 * Search criteria for class assessment listings, passed to the mapper as its query parameter. It
 * extends the shared Query base, which the list endpoint also uses to carry the result list back
 * to the caller.
 */
package com.belvefen.pd.elearning.classes.classassesface.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassAssesFaceQuery extends Query<ClassAssesFace> {
	
	private String[] searchClassAssesIDs;
	private String searchClassID;
	/**
	 * Name filter used by the paged list endpoint. Compare searchClassAssesNameEquals, which the
	 * name check sets together with searchClassID to find exact duplicates within one class.
	 */
	private String searchClassAssesName;
	private String searchClassAssesNameEquals;
	private Integer searchPublishState; //发布状态
	/**
	 * User filter, available to listUserClassAssesFace, which lists the assessments tied to a
	 * learner.
	 */
	private String searchUserID;
	
	public String[] getSearchClassAssesIDs() {
		return searchClassAssesIDs;
	}

	public void setSearchClassAssesIDs(String[] searchClassAssesIDs) {
		this.searchClassAssesIDs = searchClassAssesIDs;
	}

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public void setSearchClassAssesName(String searchClassAssesName) {
		this.searchClassAssesName = searchClassAssesName;
	}

	public String getSearchClassAssesName() {
		return searchClassAssesName;
	}

	public String getSearchClassAssesNameEquals() {
		return searchClassAssesNameEquals;
	}

	public void setSearchClassAssesNameEquals(String searchClassAssesNameEquals) {
		this.searchClassAssesNameEquals = searchClassAssesNameEquals;
	}

	public Integer getSearchPublishState() {
		return searchPublishState;
	}

	public void setSearchPublishState(Integer searchPublishState) {
		this.searchPublishState = searchPublishState;
	}

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
	
}
