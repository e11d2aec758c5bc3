/*
 * Filter object for listing teaching plans: Spring binds the search parameters into it, the mapper
 * reads them as query fields, and the controller stores the matching rows back into it through the
 * inherited setResultList.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.service;

import com.belvefen.kcloud.core.service.Query;

public class TeacherPlanQuery extends Query<TeacherPlan>{

	/** 查询的计划名称 */
	private String searchTeacherPlanName;
	
	/** 查询的是否为启用，1为启用 */
	private Integer searchIsEnable;
	
	/** 查询的班级ID */
	private String searchClassID;

	public void setSearchTeacherPlanName(String searchTeacherPlanName) {
		this.searchTeacherPlanName = searchTeacherPlanName;
	}

	public String getSearchTeacherPlanName() {
		return searchTeacherPlanName;
	}

	public void setSearchIsEnable(Integer searchIsEnable) {
		this.searchIsEnable = searchIsEnable;
	}

	public Integer getSearchIsEnable() {
		return searchIsEnable;
	}

	public void setSearchClassID(String searchClassID) {
		this.searchClassID = searchClassID;
	}

	public String getSearchClassID() {
		return searchClassID;
	}
	
	
}
