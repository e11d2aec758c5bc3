/*
 * Record linking a file to a college within a yearly plan. The service looks it up by planID and
 * collegeID and swaps its fileID instead of adding a second record.
 */
package com.belvefen.pd.elearning.assessmentorg.service;

public class AssessmentOrg {

	private String assessOrgID;
	
	/**
	 * Replaced on a repeat upload for the same plan and college, and the earlier file is then
	 * deleted through the file client.
	 */
	private String fileID;
	
	private String collegeID;
	
	private String planID;

	public void setAssessOrgID(String assessOrgID) {
		this.assessOrgID = assessOrgID;
	}

	public String getAssessOrgID() {
		return assessOrgID;
	}


	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	public String getFileID() {
		return fileID;
	}


	public void setCollegeID(String collegeID) {
		this.collegeID = collegeID;
	}

	public String getCollegeID() {
		return collegeID;
	}


	public void setPlanID(String planID) {
		this.planID = planID;
	}

	public String getPlanID() {
		return planID;
	}

}
