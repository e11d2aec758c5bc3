/*
 * Holds one comments-from-LMS string. It starts as "", but the getter returns null if null was
 * set.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

/**
 * CMI Comments From LMS
 * 
 *
 */
public class CMICommentsFromLms {

	private String comments_from_lms;

	public CMICommentsFromLms() {
		comments_from_lms = "";
	}

	public String getCommentsFromLms() {
		return comments_from_lms;
	}

	public void setCommentsFromLms(String comments_from_lms) {
		this.comments_from_lms = comments_from_lms;
	}

}
