/*
 * Mutable bean for one teaching plan. Spring fills it from request parameters in the controllers,
 * and it passes unchanged through the service to the mapper. Besides the stored fields it carries
 * filePath, which the controller turns into fileID by uploading the file through the file service.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.service;

import java.util.Date;

/**
 * 教学计划对象
 */
public class TeacherPlan {
	
	/** 启用状态 --  true = 1 */
	public static final Integer IS_ENABLE_TRUE = 1;

	//教学计划ID
	private String teacherPlanID;
	
	//文件ID
	private String fileID;
	
	//计划名称
	private String teacherPlanName;
	
	//计划简介
	private String teacherPlanInfo;
	
	//创建日期
	private Date createDate;
	
	//创建用户
	private String createUser;
	
	//是否为启用
	private Integer isEnable;
	
	//班级ID
	private String classID;

	/**
	 * Set only from the request; when it is non-empty, the controller uploads the file at this
	 * path and copies the returned file ID into fileID.
	 */
	private String filePath;

	public void setTeacherPlanID(String teacherPlanID) {
		this.teacherPlanID = teacherPlanID;
	}
	
	public String getTeacherPlanID() {
		return teacherPlanID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}
	
	public String getFileID() {
		return fileID;
	}

	public void setTeacherPlanName(String teacherPlanName) {
		this.teacherPlanName = teacherPlanName;
	}
	
	public String getTeacherPlanName() {
		return teacherPlanName;
	}

	public void setTeacherPlanInfo(String teacherPlanInfo) {
		this.teacherPlanInfo = teacherPlanInfo;
	}
	
	public String getTeacherPlanInfo() {
		return teacherPlanInfo;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	
	public String getCreateUser() {
		return createUser;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	
	public Integer getIsEnable() {
		return isEnable;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}
	
	public String getClassID() {
		return classID;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
