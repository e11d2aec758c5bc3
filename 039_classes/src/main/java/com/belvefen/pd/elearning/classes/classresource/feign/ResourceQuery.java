/*
 * Carries resource search criteria on top of the generic Query base. It is the payload type inside
 * the ms-resource Feign reply, with T bound to Resource. Its field names mostly match those of
 * ClassResourceQuery, but searchResourceType, searchState and searchUseScope are Integer here and
 * String there, so code moving values between the two must convert them.
 */
package com.belvefen.pd.elearning.classes.classresource.feign;

import com.belvefen.kcloud.core.service.Query;

@SuppressWarnings("serial")
public class ResourceQuery<T> extends Query<T> {
	private String searchResourceTitle;
	/**
	 * Integer criteria are boxed, so an unset criterion is null rather than 0.
	 */
	private Integer searchResourceType;
	private Integer searchState;
	private Integer searchUseScope;
	private String searchCategoryID;
	private String searchPullTitle;
	private String searchChild;
    /**
     * Array criteria keep the caller's array reference with no copy, so later changes to that
     * array show through. A null array and an empty array are distinct values here.
     */
    private String[] searchCategoryIDs;
    private Integer searchHot;
    private String searchUserID;
    private String[] searchResourceIDs;

	/**
	 * Held apart from searchResourceIDs, so both arrays can be set on one query.
	 */
	private String[] searchNotResourceIDs;
    
    public String[] getSearchNotResourceIDs() {
		return searchNotResourceIDs;
	}


	public void setSearchNotResourceIDs(String[] searchNotResourceIDs) {
		this.searchNotResourceIDs = searchNotResourceIDs;
	}


	public String[] getSearchResourceIDs() {
		return searchResourceIDs;
	}


	public void setSearchResourceIDs(String[] searchResourceIDs) {
		this.searchResourceIDs = searchResourceIDs;
	}


	public String getSearchUserID() {
		return searchUserID;
	}


	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}


	public Integer getSearchHot() {
		return searchHot;
	}


	public void setSearchHot(Integer searchHot) {
		this.searchHot = searchHot;
	}


	public String[] getSearchCategoryIDs() {
		return searchCategoryIDs;
	}


	public void setSearchCategoryIDs(String[] searchCategoryIDs) {
		this.searchCategoryIDs = searchCategoryIDs;
	}


	public String getSearchChild() {
		return searchChild;
	}


	public void setSearchChild(String searchChild) {
		this.searchChild = searchChild;
	}


	public String getSearchPullTitle() {
		return searchPullTitle;
	}


	public void setSearchPullTitle(String searchPullTitle) {
		this.searchPullTitle = searchPullTitle;
	}


	public String getSearchCategoryID() {
		return searchCategoryID;
	}


	public void setSearchCategoryID(String searchCategoryID) {
		this.searchCategoryID = searchCategoryID;
	}


	public void setSearchResourceTitle(String searchResourceTitle){
		this.searchResourceTitle = searchResourceTitle;
	}

	public String getSearchResourceTitle(){
		return this.searchResourceTitle;
	}

	public void setSearchResourceType(Integer searchResourceType){
		this.searchResourceType = searchResourceType;
	}

	public Integer getSearchResourceType(){
		return this.searchResourceType;
	}

	public void setSearchState(Integer searchState){
		this.searchState = searchState;
	}

	public Integer getSearchState(){
		return this.searchState;
	}

	public void setSearchUseScope(Integer searchUseScope){
		this.searchUseScope = searchUseScope;
	}

	public Integer getSearchUseScope(){
		return this.searchUseScope;
	}
}
