/*
 * Search criteria for listing class subjects, extending the framework's Query base typed to
 * ClassSubject. The controller also builds one internally to look for duplicate names within a
 * class, and stores the found rows on it as its result list.
 */
package com.belvefen.pd.elearning.classes.classsubject.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassSubjectQuery extends Query<ClassSubject>{

	private String searchSubjectName;
	private String searchSubjectDescrible;
	/**
	 * Set by the add and update duplicate checks to limit the search to one class.
	 */
	private String searchClassID;

	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public void setSearchSubjectName(String searchSubjectName){
		this.searchSubjectName = searchSubjectName;
	}

	public String getSearchSubjectName(){
		return searchSubjectName;
	}

	public void setSearchSubjectDescrible(String searchSubjectDescrible){
		this.searchSubjectDescrible = searchSubjectDescrible;
	}

	public String getSearchSubjectDescrible(){
		return searchSubjectDescrible;
	}

}
