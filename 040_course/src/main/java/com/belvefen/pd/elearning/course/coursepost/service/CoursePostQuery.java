/*
 * Filter for listing course-post links by course ID, post ID or course name, extending Query typed
 * to CoursePost. The controller's list endpoint binds it from request parameters and later stores
 * the result list on it for JsonQueryObject.
 */
package com.belvefen.pd.elearning.course.coursepost.service;

import com.belvefen.kcloud.core.service.Query;

public class CoursePostQuery extends Query<CoursePost> {
	
	private String searchCourseID;
	
	/**
	 * The only filter addCoursePost sets when it fetches a post's existing links to check for
	 * duplicates.
	 */
	private String searchPostInfoID;
	
	private String searchCourseName;
	
	public String getSearchCourseName() {
		return searchCourseName;
	}

	public void setSearchCourseName(String searchCourseName) {
		this.searchCourseName = searchCourseName;
	}

	public void setSearchCourseID(String searchCourseID) {
		this.searchCourseID = searchCourseID;
	}

	public String getSearchCourseID() {
		return searchCourseID;
	}

	public void setSearchPostInfoID(String searchPostInfoID) {
		this.searchPostInfoID = searchPostInfoID;
	}

	public String getSearchPostInfoID() {
		return searchPostInfoID;
	}

}
