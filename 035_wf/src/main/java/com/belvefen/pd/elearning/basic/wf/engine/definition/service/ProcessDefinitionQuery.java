/*
 * Carries the optional filter values for a process-definition search on top of the generic Query
 * base, with each criterion held in a nullable field behind a getter and setter. Nothing here
 * checks or combines the criteria; whatever consumes the query decides how a null or empty value
 * is read.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Keeps the type parameter open, unlike ProcessRouteQuery, which fixes it to ProcessRoute.
 */
public class ProcessDefinitionQuery<T> extends Query<T>{
	
	private String searchProcessName;
	private String searchLastUpdateUser;
	
	private Integer searchProcessver;
	private String searchProcessCode;
	/**
	 * Both a name field and a full-name field exist; which one is matched, and how, is left to the
	 * consumer of the query.
	 */
	private String searchFullProcessName;
	private String searchProcessID;
	
	private String searchRoleCode;
	private String searchRoleName;
	
	public String[] getSearchProcessIDs() {
		return searchProcessIDs;
	}

	/**
	 * Stores the caller's array itself, so later changes to its elements show through this query.
	 */
	public void setSearchProcessIDs(String[] searchProcessIDs) {
		this.searchProcessIDs = searchProcessIDs;
	}

	private String[] searchProcessIDs;
	
	public String getSearchRoleCode() {
		return searchRoleCode;
	}

	public void setSearchRoleCode(String searchRoleCode) {
		this.searchRoleCode = searchRoleCode;
	}

	public String getSearchRoleName() {
		return searchRoleName;
	}

	public void setSearchRoleName(String searchRoleName) {
		this.searchRoleName = searchRoleName;
	}

	public String getSearchFullProcessName() {
		return searchFullProcessName;
	}

	public void setSearchFullProcessName(String searchFullProcessName) {
		this.searchFullProcessName = searchFullProcessName;
	}

	public String getSearchProcessID() {
		return searchProcessID;
	}

	public void setSearchProcessID(String searchProcessID) {
		this.searchProcessID = searchProcessID;
	}

	public String getSearchProcessCode() {
		return searchProcessCode;
	}

	public void setSearchProcessCode(String searchProcessCode) {
		this.searchProcessCode = searchProcessCode;
	}

	public Integer getSearchProcessver() {
		return searchProcessver;
	}

	public void setSearchProcessver(Integer searchProcessver) {
		this.searchProcessver = searchProcessver;
	}

	public String getSearchProcessName() {
		return searchProcessName;
	}

	public void setSearchProcessName(String searchProcessName) {
		this.searchProcessName = searchProcessName;
	}

	public String getSearchLastUpdateUser() {
		return searchLastUpdateUser;
	}

	public void setSearchLastUpdateUser(String searchLastUpdateUser) {
		this.searchLastUpdateUser = searchLastUpdateUser;
	}

}
