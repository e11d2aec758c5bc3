/*
 * Search criteria for listing plans. Spring binds the three search fields from request parameters,
 * and the mapper receives the whole object under the name query. The controller then stores the
 * results back into the same object through the inherited setResultList.
 */
package com.belvefen.pd.elearning.classes.classtrainingplan.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassTrainingPlanQuery extends Query<ClassTrainingPlan>{
	
	/**
	 * Text, whereas ClassTrainingPlan.state is an Integer.
	 */
	private String searchState;		/*提交状态*/
	private String searchTrainingPlanCode;		/*培训计划编码*/
	private String searchTrainingPlanName;		/*培训计划名称*/
	public void setSearchState(String searchState) {
		this.searchState = searchState;
	}
	/**
	 * @return the searchState
	 */
	public String getSearchState() {
		return searchState;
	}
	public void setSearchTrainingPlanCode(String searchTrainingPlanCode) {
		this.searchTrainingPlanCode = searchTrainingPlanCode;
	}
	/**
	 * @return the searchTrainingPlanCode
	 */
	public String getSearchTrainingPlanCode() {
		return searchTrainingPlanCode;
	}
	public void setSearchTrainingPlanName(String searchTrainingPlanName) {
		this.searchTrainingPlanName = searchTrainingPlanName;
	}
	/**
	 * @return the searchTrainingPlanName
	 */
	public String getSearchTrainingPlanName() {
		return searchTrainingPlanName;
	}
	
	
	
	
	
	
	
}
