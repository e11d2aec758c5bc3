/*
 * Filter object for listing evaluations. It extends the shared Query base, which the controller
 * also uses to carry the result list back, and adds optional user and course ids to search by.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.service;

import com.belvefen.kcloud.core.service.Query;

public class CourseEvaluateQuery extends Query<CourseEvaluate> {

	private String searchUserID;
	private String searchCourseID;

	public String getSearchUserID() {
		return searchUserID;
	}

	public void setSearchUserID(String searchUserID) {
		this.searchUserID = searchUserID;
	}

	public String getSearchCourseID() {
		return searchCourseID;
	}

	public void setSearchCourseID(String searchCourseID) {
		this.searchCourseID = searchCourseID;
	}
}
