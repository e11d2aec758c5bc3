/*
 * Holds one course material record as plain mutable properties, which Spring binds from request
 * parameters in the controller and MyBatis maps to and from rows. On add, the controller fills the
 * creator ID and creator name from request headers and the creation date from the current time.
 * All other values come from the client as sent.
 */
package com.belvefen.pd.elearning.classes.trainingclassres.service;

import java.util.Date;

public class TrainingClassRes {

	// 课件资料ID
	private String trainingClassResID;
	// 资料名称
	private String resName;
	// 资料格式
	private String resFmt;
	// 资料大小
	private String resSize;
	// 创建日期
	private Date createDate;
	// 创建用户Id
	private String createUserID;
	// 创建用户名称
	private String createUserName;
	// 资源Id
	private String resourceID;
	// 班级Id
	private String classID;
	

	/**
	 * The class ID ties a material to a class; the query bean's searchClassID carries the matching
	 * filter value for listing.
	 */
	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}
	
	public void setTrainingClassResID(String trainingClassResID){
		this.trainingClassResID = trainingClassResID;
	}
	
	public String getTrainingClassResID(){
		return trainingClassResID;
	}		
	
	public void setResName(String resName){
		this.resName = resName;
	}
	
	public String getResName(){
		return resName;
	}		
	
	public void setResFmt(String resFmt){
		this.resFmt = resFmt;
	}
	
	public String getResFmt(){
		return resFmt;
	}		
	
	/**
	 * Size is kept as text, so this class does no numeric check or unit conversion on it.
	 */
	public void setResSize(String resSize){
		this.resSize = resSize;
	}
	
	public String getResSize(){
		return resSize;
	}		
	
	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}
	
	public Date getCreateDate(){
		return createDate;
	}		
	
	public void setCreateUserID(String createUserID){
		this.createUserID = createUserID;
	}
	
	public String getCreateUserID(){
		return createUserID;
	}		
	
	public void setCreateUserName(String createUserName){
		this.createUserName = createUserName;
	}
	
	public String getCreateUserName(){
		return createUserName;
	}		
	
	public void setResourceID(String resourceID){
		this.resourceID = resourceID;
	}
	
	public String getResourceID(){
		return resourceID;
	}		


}
