/*
 * Plain data holder for one evaluation, carrying its id, the user, the course, a score and a type
 * tag. The controller fills in the user and type before the record reaches the mapper.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.service;

public class CourseEvaluate {

	//评价类型配置
	public static final String EVALUATE_TYPE_COURSE = "COURSE";

	private String userID;
	private String evaluateType;
	/**
	 * Boxed rather than primitive, so it stays null when a request supplies no score.
	 */
	private Double score;
	private String evaluateID;
	private String courseID;

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}

	public void setEvaluateType(String evaluateType) {
		this.evaluateType = evaluateType;
	}

	public String getEvaluateType() {
		return evaluateType;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Double getScore() {
		return score;
	}

	public void setEvaluateID(String evaluateID) {
		this.evaluateID = evaluateID;
	}

	public String getEvaluateID() {
		return evaluateID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public String getCourseID() {
		return courseID;
	}
}
