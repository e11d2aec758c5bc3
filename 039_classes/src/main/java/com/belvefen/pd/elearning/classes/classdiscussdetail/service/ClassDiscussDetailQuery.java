/*
 * Carries the filters for listing discussion entries and replies, and is passed whole to the
 * mapper under the name query. It extends the generic Query base typed to ClassDiscussDetail.
 * Every search field is a String or wrapper type, so each one can be left null.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassDiscussDetailQuery extends Query<ClassDiscussDetail> {
	
	private String searchClassDiscussDetailID;//ID
	private String searchName;//名称
	private String searchDiscussContent;//讨论内容
	private String searchDiscussID;//班级讨论ID
	private String searchClaOrSubjectID;//班级或研修课题ID
	/**
	 * Boolean wrapper, so it has three values: true, false and null.
	 */
	private Boolean searchIsClass;//查询的是否是班级内容
	private String searchUserID;
	/**
	 * Integer wrapper for a state filter, whose codes are the STATE_ values of ClassDiscussDetail.
	 */
	private Integer searchState;//状态
	public String getSearchClassDiscussDetailID() {
		return searchClassDiscussDetailID;
	}
	public void setSearchClassDiscussDetailID(String searchClassDiscussDetailID) {
		this.searchClassDiscussDetailID = searchClassDiscussDetailID;
	}
	public Integer getSearchState() {
		return searchState;
	}
	public void setSearchState(Integer searchState) {
		this.searchState = searchState;
	}
	public Boolean getSearchIsClass() {
		return searchIsClass;
	}
	public void setSearchIsClass(Boolean searchIsClass) {
		this.searchIsClass = searchIsClass;
	}
	public String getSearchDiscussID() {
		return searchDiscussID;
	}
	public void setSearchDiscussID(String searchDiscussID) {
		this.searchDiscussID = searchDiscussID;
	}
	public String getSearchClaOrSubjectID() {
		return searchClaOrSubjectID;
	}
	public void setSearchClaOrSubjectID(String searchClaOrSubjectID) {
		this.searchClaOrSubjectID = searchClaOrSubjectID;
	}
	public void setSearchName(String searchName){
		this.searchName = searchName;
	}
	public String getSearchName(){
		return searchName;
	}
	public void setSearchDiscussContent(String searchDiscussContent){
		this.searchDiscussContent = searchDiscussContent;
	}
	public String getSearchDiscussContent(){
		return searchDiscussContent;
	}
	public String getSearchUserID() {
		return searchUserID;
	}
	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}
}
