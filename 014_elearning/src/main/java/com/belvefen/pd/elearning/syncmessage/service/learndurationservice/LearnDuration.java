/*
 * Mutable record of one learning-duration entry, with plain fields, getters and setters and no
 * logic. It is passed whole to LearnDurationService, whose implementation hands it unchanged to
 * the DAO for insert or update. Nothing is validated or defaulted here, so every field, including
 * the boxed numbers, stays null until its setter is called.
 */
package com.belvefen.pd.elearning.syncmessage.service.learndurationservice;

import java.util.Date;

public class LearnDuration {
	/**
	 * Identifier of the record; no constructor or setter generates it, so callers must set it
	 * themselves.
	 */
	private String learningDurationID;//主键id
	private String userID;//用户id
	private String deptID;//部门id	
	private String userName;//用户姓名
	private String positionClass;//职务级别
	private String courseID;//课程id
	private Integer sourceType;//来源类型
	/**
	 * Boxed Long, so an unset duration stays null rather than zero; this class does not fix its
	 * unit.
	 */
	private Long learningDuration;//学时记录
	/**
	 * The getter returns the stored Date instance itself, so a caller that modifies it also
	 * changes this record.
	 */
	private Date recordingTime;//记录时间
	private Integer terminal;//终端
	public String getLearningDurationID() {
		return learningDurationID;
	}
	public void setLearningDurationID(String learningDurationID) {
		this.learningDurationID = learningDurationID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getDeptID() {
		return deptID;
	}
	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPositionClass() {
		return positionClass;
	}
	public void setPositionClass(String positionClass) {
		this.positionClass = positionClass;
	}
	public String getCourseID() {
		return courseID;
	}
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	public Integer getSourceType() {
		return sourceType;
	}
	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}
	public Long getLearningDuration() {
		return learningDuration;
	}
	public void setLearningDuration(Long learningDuration) {
		this.learningDuration = learningDuration;
	}
	public Date getRecordingTime() {
		return recordingTime;
	}
	public void setRecordingTime(Date recordingTime) {
		this.recordingTime = recordingTime;
	}
	public Integer getTerminal() {
		return terminal;
	}
	public void setTerminal(Integer terminal) {
		this.terminal = terminal;
	}
}
