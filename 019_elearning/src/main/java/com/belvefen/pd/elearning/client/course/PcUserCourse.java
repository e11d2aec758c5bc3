/*
 * Combines a user-course record with details of the course it refers to, as one flat bean. The
 * user-course properties (user, join date, pass state, progress, learning hour and state) are
 * forwarded to an embedded UserCourse. The course properties (name, duration, course learning
 * hour, year, cover image and teachers) are held in fields of this class. Setting a forwarded
 * property therefore changes the embedded object, not a field here.
 */
package com.belvefen.pd.elearning.client.course;

import java.util.Date;
import java.util.List;

/**
 * 用户课程关系对象
 */
public class PcUserCourse{

	/**
	 * Created with each instance so that the forwarding accessors always have an object to call.
	 * It has no access modifier, so code in the same package can read or replace it, and replacing
	 * it changes what every forwarding getter returns.
	 */
	UserCourse userCourse = new UserCourse();
	/**
	 * From here down are plain fields, filled separately from userCourse; nothing copies values
	 * between them and it.
	 */
	private Long courseDuration;
	/**
	 * Not the same value as getLearningHour, which reads the learning hour from userCourse
	 * instead.
	 */
	private Double courseLearningHour;
	private String courseName;
	private Integer courseType;
	private String courseIntroduction;
	private String courseYear;
	private Integer userNum;
	private Double evalScore;

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	private String coverImage;

	public List<TeacherModel> getTeachers() {
		return teachers;
	}

	public void setTeachers(List<TeacherModel> teachers) {
		this.teachers = teachers;
	}

	/**
	 * Held by reference, so the list passed to setTeachers is the same list that getTeachers
	 * returns.
	 */
	private List<TeacherModel> teachers;

	public Integer getUserNum() {
		return userNum;
	}

	public void setUserNum(Integer userNum) {
		this.userNum = userNum;
	}

	public String getCourseYear() {
		return courseYear;
	}

	public void setCourseYear(String courseYear) {
		this.courseYear = courseYear;
	}

	public String getCourseIntroduction() {
		return courseIntroduction;
	}

	public void setCourseIntroduction(String courseIntroduction) {
		this.courseIntroduction = courseIntroduction;
	}

	public Long getCourseDuration() {
		return courseDuration;
	}

	public void setCourseDuration(Long courseDuration) {
		this.courseDuration = courseDuration;
	}

	public Integer getCourseType() {
		return courseType;
	}

	public void setCourseType(Integer courseType) {
		this.courseType = courseType;
	}

	public String getUserCourseID() {
		return userCourse.getUserCourseID();
	}
	public void setUserCourseID(String userCourseID) {
		userCourse.setUserCourseID(userCourseID);
	}
	public String getCourseID() {
		return userCourse.getCourseID();
	}
	public void setCourseID(String courseID) {
		userCourse.setCourseID(courseID);
	}
	public String getUserID() {
		return userCourse.getUserID();
	}
	public void setUserID(String userID) {
		userCourse.setUserID(userID);
	}
	public String getUserName() {
		return userCourse.getUserName();
	}
	public void setUserName(String userName) {
		userCourse.setUserName(userName);
	}
	public Date getJoinDate() {
		return userCourse.getJoinDate();
	}
	public void setJoinDate(Date joinDate) {
		userCourse.setJoinDate(joinDate);
	}
	public Integer getPassState() {
		return userCourse.getPassState();
	}
	public void setPassState(Integer passState) {
		userCourse.setPassState(passState);
	}
	public Date getPassDate() {
		return userCourse.getPassDate();
	}
	public void setPassDate(Date passDate) {
		userCourse.setPassDate(passDate);
	}
	public Double getLearningProgress() {
		return userCourse.getLearningProgress();
	}
	public void setLearningProgress(Double learningProgress) {
		userCourse.setLearningProgress(learningProgress);
	}
	public Double getLearningHour() {
		return userCourse.getLearningHour();
	}
	public void setLearningHour(Double learningHour) {
		userCourse.setLearningHour(learningHour);
	}
	/**
	 * Reads state from userCourse, so it is that record's state and not a field of this class;
	 * Course keeps its own separate state.
	 */
	public Integer getState() {
		return userCourse.getState();
	}
	public void setState(Integer state) {
		userCourse.setState(state);
	}

	public Double getCourseLearningHour() {
		return courseLearningHour;
	}

	public void setCourseLearningHour(Double courseLearningHour) {
		this.courseLearningHour = courseLearningHour;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public Double getEvalScore() {
		return evalScore;
	}

	public void setEvalScore(Double evalScore) {
		this.evalScore = evalScore;
	}
}
