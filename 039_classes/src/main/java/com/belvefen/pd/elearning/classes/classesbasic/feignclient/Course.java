/*
 * Course data received from the course service: an identifier, learning hours, duration, type and
 * the isTinyCourse value, each reached through a getter and setter.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

public class Course {

	private String courseID;//课程ID
	/**
	 * The Double and Integer fields stay null when the service leaves a value out, so arithmetic
	 * on them unboxes and can throw NullPointerException.
	 */
	private Double courseLearningHour;//课程学时
	/**
	 * Held as a String, not a Boolean, so checks on it must compare against the exact text the
	 * service sends.
	 */
	private String isTinyCourse;//是否微课
	private Double courseDuration;//课程时长（精确到秒）最小单位分钟，四舍五入
	private Integer courseType;//课程类型
	
	public Integer getCourseType() {
		return courseType;
	}
	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}
	public String getIsTinyCourse() {
		return isTinyCourse;
	}
	public void setIsTinyCourse(String isTinyCourse) {
		this.isTinyCourse = isTinyCourse;
	}
	public Double getCourseDuration() {
		return courseDuration;
	}
	public void setCourseDuration(Double courseDuration) {
		this.courseDuration = courseDuration;
	}
	public Double getCourseLearningHour() {
		return courseLearningHour;
	}
	public void setCourseLearningHour(Double courseLearningHour) {
		this.courseLearningHour = courseLearningHour;
	}
	public String getCourseID() {
		return courseID;
	}
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	
}
