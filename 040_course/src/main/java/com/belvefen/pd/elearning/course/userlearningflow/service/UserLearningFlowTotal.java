/*
 * Aggregate row from UserLearningFlowDao.getUserLearningFlowTotal: a user, course, courseware and
 * source type with a total duration, a last exit timestamp and a first learning timestamp. Fields
 * are boxed, so null stands for a column the query left empty.
 */
package com.belvefen.pd.elearning.course.userlearningflow.service;

/**
 * @program: elearning
 * @description: 统计用户学习的时长
 **/
public class UserLearningFlowTotal {

	private String userID;
	private String courseID;
	private String coursewareID;
	private Integer sourceType;
	/**
	 * The total is a Long, so totals beyond int range still fit.
	 */
	private Long totalDuration;
	private Long lastExitTimeStamp;
	/**
	 * The field is named as spelled; result mapping targets the property named by this field's
	 * setter, so a rename breaks it.
	 */
	private Long fistLearningTimeStamp;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getCourseID() {
		return courseID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public String getCoursewareID() {
		return coursewareID;
	}

	public void setCoursewareID(String coursewareID) {
		this.coursewareID = coursewareID;
	}

	public Integer getSourceType() {
		return sourceType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public Long getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(Long totalDuration) {
		this.totalDuration = totalDuration;
	}

	public Long getLastExitTimeStamp() {
		return lastExitTimeStamp;
	}

	public void setLastExitTimeStamp(Long lastExitTimeStamp) {
		this.lastExitTimeStamp = lastExitTimeStamp;
	}

	public Long getFistLearningTimeStamp() {
		return fistLearningTimeStamp;
	}

	public void setFistLearningTimeStamp(Long fistLearningTimeStamp) {
		this.fistLearningTimeStamp = fistLearningTimeStamp;
	}
}
