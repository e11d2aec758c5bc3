/*
 * Filter for statistics listings by assessment id, plan id and organization id. It extends the
 * shared Query base, and both listAssessmentRelatedStatistics and listVoteStatistics take it.
 */
package com.belvefen.pd.elearning.assessmentrelatedstatistics.service;

import com.belvefen.kcloud.core.service.Query;

public class AssessmentRelatedStatisticsQuery extends Query<AssessmentRelatedStatistics> {

	/**
	 * This filter name ends in ID while the other two end in Id, and each accessor follows its own
	 * field's casing.
	 */
	private String searchAssessmentID;

	private String searchPlanId;

	private String searchOrgId;

	public void setSearchAssessmentID(String searchAssessmentID){
		this.searchAssessmentID = searchAssessmentID;
	}

	public String getSearchAssessmentID() {
		return this.searchAssessmentID;
	}

	public String getSearchPlanId() {
		return searchPlanId;
	}

	public String getSearchOrgId() {
		return searchOrgId;
	}

	public void setSearchPlanId(String searchPlanId) {
		this.searchPlanId = searchPlanId;
	}

	public void setSearchOrgId(String searchOrgId) {
		this.searchOrgId = searchOrgId;
	}
}
