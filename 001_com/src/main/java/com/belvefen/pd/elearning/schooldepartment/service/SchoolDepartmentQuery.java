/*
 * Carries the search filters for listing departments. Spring binds the search request parameters
 * into it. The controller hands it to the service and then stores the rows on it with
 * setResultList, inherited from Query, before it wraps the whole query in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.schooldepartment.service;

import com.belvefen.kcloud.core.service.Query;

public class SchoolDepartmentQuery extends Query<SchoolDepartment> {
	/**
	 * 查询院系名称
	 */
	private String searchSchoolDepartmentName;
	/**
	 * 查询院系CODE
	 */
	private String searchSystemCode;
	/**
	 * 查询活动状态
	 */
	private Integer searchIsEnable;
	/**
	 * 查询院校ID
	 */
	private String searchCollegeID;

	public void setSearchSchoolDepartmentName(String searchSchoolDepartmentName){
		this.searchSchoolDepartmentName = searchSchoolDepartmentName;
	}
	
	public String getSearchSchoolDepartmentName(){
		return searchSchoolDepartmentName;
	}
	public void setSearchSystemCode(String searchSystemCode){
		this.searchSystemCode = searchSystemCode;
	}
	
	public String getSearchSystemCode(){
		return searchSystemCode;
	}
	public void setSearchIsEnable(Integer searchIsEnable){
		this.searchIsEnable = searchIsEnable;
	}
	
	public Integer getSearchIsEnable(){
		return searchIsEnable;
	}
	/**
	 * The list and tree endpoints overwrite this with the authService.DEPARTID header, so a value
	 * the client sends is replaced.
	 */
	public void setSearchCollegeID(String searchCollegeID){
		this.searchCollegeID = searchCollegeID;
	}
	
	public String getSearchCollegeID(){
		return searchCollegeID;
	}
	
}
