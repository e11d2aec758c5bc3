/*
 * Holds three student-data strings that start as "". Unlike CMICore, the getters do no null
 * substitution.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

/**
 * CMI Student Data
 * 
 *
 */
public class CMIStudentData {

	private String mastery_score;

	private String max_time_allowed;

	private String time_limit_action;

	/**
	 * Empty strings are the only defaults; a null passed to a setter reads back as null.
	 */
	public CMIStudentData() {
		mastery_score = "";
		max_time_allowed = "";
		time_limit_action = "";
	}

	public String getMasteryScore() {
		return mastery_score;
	}

	public void setMasteryScore(String mastery_score) {
		this.mastery_score = mastery_score;
	}

	public String getMaxTimeAllowed() {
		return max_time_allowed;
	}

	public void setMaxTimeAllowed(String max_time_allowed) {
		this.max_time_allowed = max_time_allowed;
	}

	public String getTimeLimitAction() {
		return time_limit_action;
	}

	public void setTimeLimitAction(String time_limit_action) {
		this.time_limit_action = time_limit_action;
	}
}
