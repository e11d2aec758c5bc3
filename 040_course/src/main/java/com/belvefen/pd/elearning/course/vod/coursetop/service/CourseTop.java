/*
 * Holds a course ID with its orderNum position. orderNum is a boxed Integer, so it may be null.
 */
package com.belvefen.pd.elearning.course.vod.coursetop.service;

public class CourseTop {

	private String courseID;
	private Integer orderNum;

	public String getCourseID() {
		return courseID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
