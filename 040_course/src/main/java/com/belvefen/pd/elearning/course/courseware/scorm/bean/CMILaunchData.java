/*
 * Holds one launch-data string, starting as "" and returned exactly as set.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

/**
 * CMI Launch Data
 * 
 *
 */
public class CMILaunchData {

	private String launch_data;

	public CMILaunchData() {
		launch_data = "";
	}

	public String getLaunchData() {
		return launch_data;
	}

	public void setLaunchData(String launch_data) {
		this.launch_data = launch_data;
	}

}
