/*
 * Search criteria for listing ClassDiscuss rows, passed to the mapper under the name "query". It
 * extends the framework's Query base class.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * ClassDiscuss的查询条件类
 */
public class ClassDiscussQuery extends Query<ClassDiscuss>{
	
	private Integer searchIsAudit;
	
	/**
	 * Filter on ClassDiscuss.discussType, whose defined constants are CLASS_TYPE 1 and
	 * SUBJECT_TYPE 2.
	 */
	private Integer searchDiscussType;
	
	/**
	 * The receiver sets only this field to look up an existing discussion for a newly created
	 * class.
	 */
	private String searchClassOrSubjectID;
	
	public void setSearchIsAudit(Integer searchIsAudit){
		this.searchIsAudit = searchIsAudit;
	}
	
	public Integer getSearchIsAudit(){
		return this.searchIsAudit;		
	}
	
	public void setSearchDiscussType(Integer searchDiscussType){
		this.searchDiscussType = searchDiscussType;
	}
	
	public Integer getSearchDiscussType(){
		return this.searchDiscussType;		
	}
	
	public void setSearchClassOrSubjectID(String searchClassOrSubjectID){
		this.searchClassOrSubjectID = searchClassOrSubjectID;
	}
	
	public String getSearchClassOrSubjectID(){
		return this.searchClassOrSubjectID;		
	}

}
