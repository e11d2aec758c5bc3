/*
 * Plain data holder for one subject belonging to a class: its ID, name, description, creator,
 * creation date, enabled flag and owning class ID. The controller fills it from request parameters
 * and adds the creation fields and enabled flag on insert. It then passes the object unchanged
 * through the service to the mapper, which also returns rows in this shape.
 */
package com.belvefen.pd.elearning.classes.classsubject.service;

import java.util.Date;

public class ClassSubject{
    
    /**
     * Values for isEnable. The add endpoint always stores IS_ENABLE_YES (1) for new subjects;
     * IS_ENABLE_NO (2) is the other state.
     */
    public static Integer IS_ENABLE_YES = 1;
	public static Integer IS_ENABLE_NO = 2;

	/**
	 * 专题ID
	 */
	private String classSubjectID;
	/**
	 *  专题名称
	 */
	private String subjectName;
	/**
	 *  专题描述
	 */
	private String subjectDescrible;
	/**
	 *  创建日期
	 */
	private Date createDate;
	/**
	 *  创建用户
	 */
	private String createUser;
	/**
	 *  是否为启用
	 */
	private Integer isEnable;
	/**
	 *  班级id
	 */
	private String classID;

	public void setClassSubjectID(String classSubjectID){
		this.classSubjectID = classSubjectID;
	}

	public String getClassSubjectID(){
		return classSubjectID;
	}

	public void setSubjectName(String subjectName){
		this.subjectName = subjectName;
	}

	public String getSubjectName(){
		return subjectName;
	}

	public void setSubjectDescrible(String subjectDescrible){
		this.subjectDescrible = subjectDescrible;
	}

	public String getSubjectDescrible(){
		return subjectDescrible;
	}

	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}

	public Date getCreateDate(){
		return createDate;
	}

	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}

	public String getCreateUser(){
		return createUser;
	}

	public void setIsEnable(Integer isEnable){
		this.isEnable = isEnable;
	}

	public Integer getIsEnable(){
		return isEnable;
	}

	public void setClassID(String classID){
		this.classID = classID;
	}

	public String getClassID(){
		return classID;
	}
}
