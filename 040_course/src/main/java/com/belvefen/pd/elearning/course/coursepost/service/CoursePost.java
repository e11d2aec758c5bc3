/*
 * Link between a course and a post with an order number. The course field is filled in by the
 * controller's list endpoint, which calls CourseService.getCourse for each link's courseID. The
 * order number positions the link among the post's other links.
 */
package com.belvefen.pd.elearning.course.coursepost.service;

import com.belvefen.pd.elearning.course.vod.course.service.Course;

public class CoursePost {

	private String coursePostID;

	private String courseID;

	private String postInfoID;

	/**
	 * CoursePostController.addCoursePost assigns consecutive values starting at the post's current
	 * link count; moveToRow rewrites it.
	 */
	private Integer orderNum;
	
	private Course course;
	
	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	public void setCoursePostID(String coursePostID) {
		this.coursePostID = coursePostID;
	}

	public String getCoursePostID() {
		return coursePostID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public String getCourseID() {
		return courseID;
	}

	public void setPostInfoID(String postInfoID) {
		this.postInfoID = postInfoID;
	}

	public String getPostInfoID() {
		return postInfoID;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

}
