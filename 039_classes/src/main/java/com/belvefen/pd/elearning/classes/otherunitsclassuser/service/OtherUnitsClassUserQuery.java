/*
 * Search parameters for the enrolment list and for batchSignUp, extending Query for
 * OtherUnitsClassUser rows. The service reads the person filters itself and fills searchUserIDs
 * before the mapper sees the query.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.service;

import com.belvefen.kcloud.core.service.Query;

public class OtherUnitsClassUserQuery extends Query<OtherUnitsClassUser>{

	/**
	 * User ids ticked for batchSignUp; when null or empty, every user of searchOrgId is signed up
	 * instead.
	 */
	private String[] userIds;
	
	/**
	 * Target class for batchSignUp; when null, searchNoClassID is used in its place.
	 */
	private String classID;

	private String searchClassID;
	
	/**
	 * A non-empty searchName, searchUserName or searchOrgName, or a non-empty searchPositionClass
	 * array, makes listOtherUnitsClassUser search for people remotely first.
	 */
	private String searchName;
	
	private String searchUserName;
	
	private String searchOrgName;
	
	private String[] searchPositionClass;
	
	/**
	 * listOtherUnitsClassUser overwrites this with the ids that remote search finds, so the
	 * caller's query object is changed.
	 */
	private String[] searchUserIDs;
	
	private String searchOrgId;
	
	private String searchNoClassID;
	
	private String[] searchClassUserIds;

	public String[] getSearchClassUserIds() {
		return searchClassUserIds;
	}

	public void setSearchClassUserIds(String[] searchClassUserIds) {
		this.searchClassUserIds = searchClassUserIds;
	}

	public String getSearchNoClassID() {
		return searchNoClassID;
	}

	public void setSearchNoClassID(String searchNoClassID) {
		this.searchNoClassID = searchNoClassID;
	}

	public String getSearchOrgId() {
		return searchOrgId;
	}

	public void setSearchOrgId(String searchOrgId) {
		this.searchOrgId = searchOrgId;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSearchUserName() {
		return searchUserName;
	}

	public void setSearchUserName(String searchUserName) {
		this.searchUserName = searchUserName;
	}

	public String getSearchOrgName() {
		return searchOrgName;
	}

	public void setSearchOrgName(String searchOrgName) {
		this.searchOrgName = searchOrgName;
	}

	public String[] getSearchPositionClass() {
		return searchPositionClass;
	}

	public void setSearchPositionClass(String[] searchPositionClass) {
		this.searchPositionClass = searchPositionClass;
	}

	public String[] getSearchUserIDs() {
		return searchUserIDs;
	}

	public void setSearchUserIDs(String[] searchUserIDs) {
		this.searchUserIDs = searchUserIDs;
	}

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public String[] getUserIds() {
		return userIds;
	}

	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}

	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}
	
	
}
