/*
 * Carries the filter values for listing course material records and, through the inherited Query
 * base, the result list the controller fills after the search. Spring binds the filters from
 * request parameters, and the controller moves the end date forward one day before the mapper sees
 * it.
 */
package com.belvefen.pd.elearning.classes.trainingclassres.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class TrainingClassResQuery extends Query<TrainingClassRes> {

	// 查询资料名称
	private String searchResName;
	// 查询创建日期
	private Date searchCreateDateStart;
	// 查询创建日期
	private Date searchCreateDateEnd;
	// 查询创建用户名称
	private String searchCreateUserName;
	// 查询班级ID
	private String searchClassID;

	public void setSearchResName(String searchResName){
		this.searchResName = searchResName;
	}
	
	public String getSearchResName(){
		return this.searchResName;
	}

	public void setSearchCreateDateStart(Date searchCreateDateStart){
		this.searchCreateDateStart = searchCreateDateStart;
	}
	
	public Date getSearchCreateDateStart(){
		return this.searchCreateDateStart;
	}

	/**
	 * By the time the list query runs, the value held here has already been shifted one day later
	 * by the controller.
	 */
	public void setSearchCreateDateEnd(Date searchCreateDateEnd){
		this.searchCreateDateEnd = searchCreateDateEnd;
	}
	
	public Date getSearchCreateDateEnd(){
		return this.searchCreateDateEnd;
	}

	public void setSearchCreateUserName(String searchCreateUserName){
		this.searchCreateUserName = searchCreateUserName;
	}
	
	public String getSearchCreateUserName(){
		return this.searchCreateUserName;
	}
	
	
	public String getSearchClassID() {
		return searchClassID;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

}
