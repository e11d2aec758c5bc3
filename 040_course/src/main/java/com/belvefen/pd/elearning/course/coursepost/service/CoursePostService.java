/*
 * Contract for course-post links: CRUD plus two moveToRow overloads that reorder a link, by target
 * row number or by the ID of the record whose place it takes.
 */
package com.belvefen.pd.elearning.course.coursepost.service;

import java.util.List;

public interface CoursePostService {

	void addCoursePost(CoursePost coursePost);

	void updateCoursePost(CoursePost coursePost);

	void deleteCoursePost(String[] ids);

	CoursePost getCoursePost(String id);

	List<CoursePost> listCoursePost(CoursePostQuery query);

    void moveToRow(String parentID, int targetRow, String sourceID);
    void moveToRow(String parentID, String targetID, String sourceID);

}
