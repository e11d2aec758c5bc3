/*
 * Holds one suspend-data string, starting as "" and returned as set.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

/**
 * CMI Suspend Data
 * 
 *
 */
public class CMISuspendData {

	private String suspend_data;

	public CMISuspendData() {
		suspend_data = "";
	}

	public String getSuspendData() {
		return suspend_data;
	}

	public void setSuspendData(String suspend_data) {
		this.suspend_data = suspend_data;
	}

}
