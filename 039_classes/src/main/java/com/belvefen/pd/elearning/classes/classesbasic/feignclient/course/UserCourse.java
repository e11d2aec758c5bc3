/*
 * Records one user's progress on one course: identity fields, pass state, which pass targets were
 * reached, progress and duration figures, and where the course came from. Besides the plain
 * getters and setters, isPassTarget and addPassTarget treat passTarget as a comma-separated list
 * of single letters, reading and appending to it. The class also holds shared constants:
 * session-key names, pass state values, target letters and source types.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.course;

import java.util.Date;

public class UserCourse {
	/**
	 * These strings are key names only, and nothing in this class reads or writes values under
	 * them.
	 */
	public static final String CURRENT_USER_ID = "authService.USERID";
	public static final String CURRENT_USER_NAME = "authService.USERNAME";
	public static final String CURRENT_SCOPECODE = "authService.SCOPECODE";
	public static final String CURRENT_DEPARTID = "authService.DEPARTID";

	public static final String CURRENT_LOGINID = "authService.LOGINID";
	
	/**
	 * PASS_STATE_Y and PASS_STATE_N are ints while passState is an Integer, so an == comparison
	 * unboxes and throws NullPointerException if passState is null.
	 */
	public static final int PASS_STATE_Y = 1;
	
	public static final int PASS_STATE_N = 0;
	
	public static final char PASS_TARGET_COURSE = 'C';
	
	public static final char PASS_TARGET_EXAM = 'E';
	
	/**
	 * 音像教材
	 */
	public static final int USER_COURSE_SOURCE_TYPE_LIBRARY = 1;
	
	/**
	 * 网络课程
	 */
	public static final int USER_COURSE_SOURCE_TYPE_CLASS = 2;

	private String userCourseID;
	/**
	 * 课程ID
	 */
	private String courseID;
	/**
	 * 用户ID
	 */
	private String userID;
	/**
	 * 用户姓名
	 */
	private String userName;
	private Date joinDate;

	private Integer passState;
	
	/**
	 * C代表完成了该课程的学习，E代表考试合格, C,E代表两个都合格
	 */
	private String passTarget;
	
	/**
	 * 第一次通过时间
	 */
	private Date passDate;

	/**
	 * 学习进度
	 */
	private Double learningProgress;

	/**
	 * learningDuration is a Long with no unit stated here, unlike courseDuration (minutes) and
	 * totalLearningDuration (seconds), so confirm how callers fill it before combining it with
	 * those.
	 */
	private Long learningDuration;

	/**
	 * 完成结果
	 */
	private Double learningHour;

	private Integer state;
	
	/**
	 * 学习的教材分类
	 */
	private Integer sourceType;
	
	/**
	 * 课程来自于的学习源ID，如果是网络课程则是班级ID
	 */
	private String sourceID;
	
	/**
	 * 用来计算学习进度的总时长，例如 一个课程有视频和文档，视频时长1小时30分钟，文档需要用时间20分种，那totalLearningDuration的值就等于5400+20*60=6600(秒)
	 */
	private Double totalLearningDuration;

	/**
	 *课程时长（分钟）
	 */
	private Long courseDuration;

	/**
	 * Looks for the letter anywhere in passTarget with indexOf, so for "C,E" both 'C' and 'E'
	 * return true. A null passTarget returns false rather than throwing.
	 */
	public boolean isPassTarget(char target){
		return (passTarget != null && passTarget.indexOf(target) != -1);
	}
	
	/**
	 * A null or empty passTarget becomes just the letter, for example 'C' gives "C". Otherwise a
	 * comma and the letter are appended, so "C" plus 'E' gives "C,E". Repeats are not filtered, so
	 * adding 'C' to "C" yields "C,C", and isPassTarget should be called first to avoid that.
	 */
	public void addPassTarget(char target) {
		if(passTarget != null && !"".equals(passTarget)){
			passTarget = passTarget + ',' + String.valueOf(target) ;
		}else{
			passTarget = String.valueOf(target);
		}
	}
	
	public String getUserCourseID() {
		return userCourseID;
	}

	public void setUserCourseID(String userCourseID) {
		this.userCourseID = userCourseID;
	}

	public String getCourseID() {
		return courseID;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}

	public Integer getPassState() {
		return passState;
	}

	public void setPassState(Integer passState) {
		this.passState = passState;
	}

	public Date getPassDate() {
		return passDate;
	}

	public void setPassDate(Date passDate) {
		this.passDate = passDate;
	}

	public Double getLearningProgress() {
		return learningProgress;
	}

	public void setLearningProgress(Double learningProgress) {
		this.learningProgress = learningProgress;
	}

	public Long getLearningDuration() {
		return learningDuration;
	}

	public void setLearningDuration(Long learningDuration) {
		this.learningDuration = learningDuration;
	}

	public Double getLearningHour() {
		return learningHour;
	}

	public void setLearningHour(Double learningHour) {
		this.learningHour = learningHour;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getPassTarget() {
		return passTarget;
	}

	public void setPassTarget(String passTarget) {
		this.passTarget = passTarget;
	}

	public Double getTotalLearningDuration() {
		return totalLearningDuration;
	}

	public void setTotalLearningDuration(Double totalLearningDuration) {
		this.totalLearningDuration = totalLearningDuration;
	}

	public Integer getSourceType() {
		return sourceType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	public Long getCourseDuration() {
		return courseDuration;
	}

	public void setCourseDuration(Long courseDuration) {
		this.courseDuration = courseDuration;
	}

}
