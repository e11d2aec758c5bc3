/*
 * Ties an exercise to one management scope, given by scopeCode and a readable orgName, under its
 * own scopeID; Exercise keeps these in managementList, and
 * ExerciseService.listExerciseManagementScope returns them per exercise ID.
 */
package com.belvefen.pd.elearning.exam.service.exercise;

public class ExerciseManagementScope {

	private String scopeID;
	private String orgName;
	private String scopeCode;
	private String exerciseID;

	public String getScopeID() {
		return scopeID;
	}

	public void setScopeID(String scopeID) {
		this.scopeID = scopeID;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	public String getExerciseID() {
		return exerciseID;
	}

	public void setExerciseID(String exerciseID) {
		this.exerciseID = exerciseID;
	}

}
