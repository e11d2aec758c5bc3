/*
 * Gathers class-resource search criteria over the generic Query base. The DAO receives it under
 * the MyBatis name query, so mapper SQL reaches its fields as query.searchClassID and so on. The
 * Feign client also posts it as the ms-resource request body.
 */
package com.belvefen.pd.elearning.classes.classresource.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassResourceQuery extends Query<ClassResource> {
	private String searchResName;
	private String searchResourceID;
	private String searchClassID;
	/**
	 * Held as Strings, so any numeric code is carried as text.
	 */
	private String searchResourceType;
	private String searchState;
	private String searchUseScope;
    /**
     * The setter stores the caller's array itself, so later edits to that array change this query.
     */
    private String[] searchResourceIDs;
	/**
	 * The two ordering options are separate Strings, so both, one or neither may be set at once.
	 */
	private String searchOrderByTime;
	private String searchOrderByNum;


	public String getSearchOrderByTime() {
		return searchOrderByTime;
	}

	public void setSearchOrderByTime(String searchOrderByTime) {
		this.searchOrderByTime = searchOrderByTime;
	}

	public String getSearchOrderByNum() {
		return searchOrderByNum;
	}

	public void setSearchOrderByNum(String searchOrderByNum) {
		this.searchOrderByNum = searchOrderByNum;
	}

	public String[] getSearchResourceIDs() {
		return searchResourceIDs;
	}


	public void setSearchResourceIDs(String[] searchResourceIDs) {
		this.searchResourceIDs = searchResourceIDs;
	}


	public String getSearchState() {
		return searchState;
	}


	public void setSearchState(String searchState) {
		this.searchState = searchState;
	}


	public String getSearchResourceType() {
		return searchResourceType;
	}


	public void setSearchResourceType(String searchResourceType) {
		this.searchResourceType = searchResourceType;
	}


	public String getSearchUseScope() {
		return searchUseScope;
	}


	public void setSearchUseScope(String searchUseScope) {
		this.searchUseScope = searchUseScope;
	}


	public void setSearchResName(String searchResName){
		this.searchResName = searchResName;
	}

	public String getSearchResName(){
		return this.searchResName;
	}

	public void setSearchResourceID(String searchResourceID){
		this.searchResourceID = searchResourceID;
	}

	public String getSearchResourceID(){
		return this.searchResourceID;
	}

	public void setSearchClassID(String searchClassID){
		this.searchClassID = searchClassID;
	}

	public String getSearchClassID(){
		return this.searchClassID;
	}
}
