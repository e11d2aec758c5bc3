/*
 * Data holder for one class discussion row, plus shared constants for its discussion type and
 * audit state.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.service;

import java.util.Date;

public class ClassDiscuss {
	
	/**
	 * discussType value for a class; the receiver writes this on creation.
	 */
	public static Integer CLASS_TYPE = 1;//班级
	
	public static Integer SUBJECT_TYPE = 2;//专题班
	
	//是否审核
	public static Integer IS_AUDIT_N = 1;
	
	/**
	 * The audit flag uses 1 for not audited and 2 for audited, so 0 is not one of the defined
	 * values.
	 */
	public static Integer IS_AUDIT_Y = 2;
	
	private String classDiscussID;//班级讨论ID
	
	private Integer isAudit;//是否审核
	
	private Integer discussType;//讨论类型
	
	private Date createDate;//创建时间
	
	private String createUser;//创建人
	
	/**
	 * The receiver sets 1 when it creates a row.
	 */
	private Integer isEnable;//是否有效
	
	/**
	 * Holds either a class ID or a special-class ID; discussType tells which. The receiver stores
	 * the class ID with CLASS_TYPE.
	 */
	private String classOrSubjectID;//班级或专题班ID

	public void setClassDiscussID(String classDiscussID){
		this.classDiscussID = classDiscussID;
	}
	
	public String getClassDiscussID(){
		return this.classDiscussID;		
	}
	public void setIsAudit(Integer isAudit){
		this.isAudit = isAudit;
	}
	
	public Integer getIsAudit(){
		return this.isAudit;		
	}
	public void setDiscussType(Integer discussType){
		this.discussType = discussType;
	}
	
	public Integer getDiscussType(){
		return this.discussType;		
	}
	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}
	
	public Date getCreateDate(){
		return this.createDate;		
	}
	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}
	
	public String getCreateUser(){
		return this.createUser;		
	}
	public void setIsEnable(Integer isEnable){
		this.isEnable = isEnable;
	}
	
	public Integer getIsEnable(){
		return this.isEnable;		
	}
	public void setClassOrSubjectID(String classOrSubjectID){
		this.classOrSubjectID = classOrSubjectID;
	}
	
	public String getClassOrSubjectID(){
		return this.classOrSubjectID;		
	}
	

}
