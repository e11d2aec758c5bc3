/*
 * Filter for listing AssessmentOrg records by college id and plan id. It builds on the shared
 * Query base, which the controller also uses to carry the result list back.
 */
package com.belvefen.pd.elearning.assessmentorg.service;

import com.belvefen.kcloud.core.service.Query;

public class AssessmentOrgQuery extends Query<AssessmentOrg> {

	private String searchCollegeID;
	
	private String searchPlanID;

	
	public void setSearchCollegeID(String searchCollegeID){
		this.searchCollegeID = searchCollegeID;
	}

	public String getSearchCollegeID() {
		return this.searchCollegeID;
	}

	
	
	public void setSearchPlanID(String searchPlanID){
		this.searchPlanID = searchPlanID;
	}

	public String getSearchPlanID() {
		return this.searchPlanID;
	}


}
