/*
 * Holds one course row for export: the Course entity together with display strings for category,
 * teacher, forms, apply range, expiry date and type. Every string is stored exactly as the caller
 * sets it and is never derived from the course, unlike the expiry string in CourseModel.
 * ExportRedisModel keeps a list of these rows.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import com.belvefen.pd.elearning.course.vod.course.service.Course;

public class CourseExportModel {
	
	/**
	 * Starts as a new Course, so getCourse returns an object even when setCourse has never been
	 * called.
	 */
	private Course course = new Course();
	private String courseCategory;
	private String teacher;
	private String courseFormsStr;
	private String applyRangeStr;
	private String expireDateStr;
	private String courseTypeStr;
	
	public String getCourseCategory() {
		return courseCategory;
	}

	public void setCourseCategory(String courseCategory) {
		this.courseCategory = courseCategory;
	}

	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getCourseFormsStr() {
		return courseFormsStr;
	}

	public void setCourseFormsStr(String courseFormsStr) {
		this.courseFormsStr = courseFormsStr;
	}

	public String getApplyRangeStr() {
		return applyRangeStr;
	}

	public void setApplyRangeStr(String applyRangeStr) {
		this.applyRangeStr = applyRangeStr;
	}

	public String getExpireDateStr() {
		return expireDateStr;
	}

	public void setExpireDateStr(String expireDateStr) {
		this.expireDateStr = expireDateStr;
	}

	public String getCourseTypeStr() {
		return courseTypeStr;
	}

	public void setCourseTypeStr(String courseTypeStr) {
		this.courseTypeStr = courseTypeStr;
	}
	

}
