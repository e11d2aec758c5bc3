/*
 * Contract for course resource create, read, update and delete, and for reordering. The two
 * moveToRow overloads place a source resource at a target within one parent, given either the
 * target's row position or its ID.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.service;

import java.util.List;

/**
 * 课件资源表 CourseResourceService类。
 * 
 *
 */
public interface CourseResourceService {

	void addCourseResource(CourseResource courseResource);

	void updateCourseResource(CourseResource courseResource);

	void deleteCourseResource(String[] ids);

	CourseResource getCourseResource(String courseResourceID);

	List<CourseResource> listCourseResource(CourseResourceQuery<CourseResource> courseResourceQuery);

	/**课程游标调整*/
	void moveToRow(String parentID,int targetRow,String sourceID);
	/**课程游标调整*/
	void moveToRow(String parentID,String targetID,String sourceID);
}
