/*
 * Mutable record of one learning-hours entry, which LearningHoursServiceImpl passes unchanged to
 * LearningHoursDao for the insert and the several update calls. It records who studied, for which
 * business item, for how long, from which source, category and terminal, and when. It holds no
 * logic, so each field stays null until its setter is called.
 */
package com.belvefen.pd.elearning.syncmessage.service.learnhourservice;

import java.util.Date;

public class LearningHours {
	private String learningHourID;//主键id
	private String userID;//用户id
	private String deptID;//部门id
	private String userName;//用户姓名
	private String positionClass;//职务级别
	private String businessID;//课程id
	/**
	 * Boxed Long, so it is null when unset; the hour conversion in LearningHoursServiceImpl
	 * applies only to summed totals, not to this field.
	 */
	private Long learningDuration;//学时记录
	private Integer sourceType;//来源类型
	/**
	 * Unlike LearnDuration, this record carries a training category alongside the source type.
	 */
	private Integer sourceCategory;//培训分类
	/**
	 * The getter hands out the stored Date itself, so a caller that modifies it changes this
	 * record.
	 */
	private Date recordingTime;//记录时间
	private Integer terminal;//终端
	
	
	
	
	public Integer getTerminal() {
		return terminal;
	}
	public void setTerminal(Integer terminal) {
		this.terminal = terminal;
	}
	public String getLearningHourID() {
		return learningHourID;
	}
	public void setLearningHourID(String learningHourID) {
		this.learningHourID = learningHourID;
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
	public String getBusinessID() {
		return businessID;
	}
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	public Long getLearningDuration() {
		return learningDuration;
	}
	public void setLearningDuration(Long learningDuration) {
		this.learningDuration = learningDuration;
	}
	public Integer getSourceType() {
		return sourceType;
	}
	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}
	public Integer getSourceCategory() {
		return sourceCategory;
	}
	public void setSourceCategory(Integer sourceCategory) {
		this.sourceCategory = sourceCategory;
	}
	public Date getRecordingTime() {
		return recordingTime;
	}
	public void setRecordingTime(Date recordingTime) {
		this.recordingTime = recordingTime;
	}
	
	
}
