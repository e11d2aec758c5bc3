/*
 * Holds one learning-progress report for a user on a course and its courseware: the identifiers,
 * progress, a pass flag, completed hours, an optional source ID and a nested learningObject with
 * duration, source type and terminal. Apart from the convenience setter that builds the nested
 * object from three primitives, every member is a plain accessor, so values pass through without
 * any checks.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message.course;

public class LearnDurationMessage {
	private String userID;
	private String loginID;
	private String courseID;
	private String coursewareID;
	private String userCourseID;
	/**
	 * These are wrapper types, so unset progress, pass flag and hours stay null rather than
	 * defaulting to zero.
	 */
	private Double learningCourseProgress;// 学习进度
	private Boolean coursePassed;// 是否已经完成课程考核 true：完成
	private Double learningHour;// 已完成课程学时

	/**
	 * Stays null until one of the two setLearningObject overloads is called.
	 */
	private learningObject learningObject;

	private String sourceID;

	/**
	 * Each call builds a new nested object and replaces any earlier one instead of changing it.
	 * For example, (300, 1, 2) gives duration 300, sourceType 1 and terminal 2.
	 */
	public void setLearningObject(long duration, int sourceType, int terminal){
		setLearningObject(new learningObject(duration,sourceType,terminal));
	}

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


	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	public learningObject getLearningObject() {
		return learningObject;
	}

	public void setLearningObject(learningObject learningObject) {
		this.learningObject = learningObject;
	}



	public Boolean getCoursePassed() {
		return coursePassed;
	}

	public void setCoursePassed(Boolean coursePassed) {
		this.coursePassed = coursePassed;
	}

	public Double getLearningHour() {
		return learningHour;
	}

	public void setLearningHour(Double learningHour) {
		this.learningHour = learningHour;
	}

	public Double getLearningCourseProgress() {
		return learningCourseProgress;
	}

	public void setLearningCourseProgress(Double learningCourseProgress) {
		this.learningCourseProgress = learningCourseProgress;
	}

	public String getUserCourseID() {
		return userCourseID;
	}

	public void setUserCourseID(String userCourseID) {
		this.userCourseID = userCourseID;
	}

	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	/**
	 * Declared static, so it can be created without an enclosing LearnDurationMessage instance.
	 */
	public static class learningObject{
        /**
         * These are primitives, so the no-argument constructor leaves all three at 0 and an unset
         * value cannot be told apart from zero.
         */
        private long duration;//学习时长
        private int sourceType;//数据来源
		private int terminal;

        public learningObject(){

        }
		public learningObject(long duration, int sourceType,int terminal) {
			this.duration = duration;
			this.sourceType = sourceType;
			this.terminal = terminal;
		}

		public long getDuration() {
			return duration;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}

		public int getSourceType() {
			return sourceType;
		}

		public void setSourceType(int sourceType) {
			this.sourceType = sourceType;
		}

		public int getTerminal() {
			return terminal;
		}

		public void setTerminal(int terminal) {
			this.terminal = terminal;
		}
	}
}
