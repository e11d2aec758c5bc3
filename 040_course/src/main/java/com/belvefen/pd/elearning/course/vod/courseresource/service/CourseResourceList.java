/*
 * Holder for a CourseResource array: the setter stores the array and the getter returns that same
 * reference, without copying it.
 */
package com.belvefen.pd.elearning.course.vod.courseresource.service;

public class CourseResourceList {

	private CourseResource[] courseResourceList;

	public CourseResource[] getCourseResourceList() {
		return courseResourceList;
	}

	public void setCourseResourceList(CourseResource[] courseResourceList) {
		this.courseResourceList = courseResourceList;
	}
}
