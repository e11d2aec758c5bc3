/*
 * Extends TrainingClass with the fields of a face-to-face class: day count, organising department,
 * off-job and abroad flags, report date, scope, location, coordinates and certificate. Each
 * accessor reads or writes one field with no checks, and the inherited fields and constants still
 * apply.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import java.util.Date;

/**
 * 集中面授培训班
 */
public class TrainingClassFace extends TrainingClass {

	/** 培训组织部门编码 */
	public static final String TRAINING_ORG_IN = "1";

	/**
	 * Stored as given. getFaceClassDays in TrainingClassBasicService also returns a day count, but
	 * nothing here links the two.
	 */
	private Integer trainingDays;	//培训天数
	private String trainingOrg;	//培训组织部门
	private String trainingOrgName;	//培训组织部门名称
	/**
	 * Set on its own through setTrainingOrgID, and no code here splits trainingOrg into it, so the
	 * two can disagree. The getter returns the array itself.
	 */
	private String[] trainingOrgID; // 拆分串
	/**
	 * Uses 1 and 2 as its codes.
	 */
	private Integer offJobState;	//脱岗状态 1脱岗2不脱岗
	private Date registDate;	//报到日期
	private Integer isAbroad;	//是否到境外培训
	private Integer trainingScope;	//按培训范围
	private String trainingLocation;	//培训地点
	/**
	 * A plain String with no parsing or format check here.
	 */
	private String trainingOrdinate;	//坐标点
	private String certificate; // 证书

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setTrainingDays(Integer trainingDays){
		this.trainingDays = trainingDays;
	}
	public Integer getTrainingDays(){
		return trainingDays;
	}
	public void setTrainingOrg(String trainingOrg){
		this.trainingOrg = trainingOrg;
	}
	public String getTrainingOrg(){
		return trainingOrg;
	}

	public void setTrainingOrgName(String trainingOrgName) {
		this.trainingOrgName = trainingOrgName;
	}

	public String getTrainingOrgName() {
		return trainingOrgName;
	}

	public String[] getTrainingOrgID() {
		return trainingOrgID;
	}

	public void setTrainingOrgID(String[] trainingOrgID) {
		this.trainingOrgID = trainingOrgID;
	}

	public void setOffJobState(Integer offJobState){
		this.offJobState = offJobState;
	}
	public Integer getOffJobState(){
		return offJobState;
	}
	public void setRegistDate(Date registDate){
		this.registDate = registDate;
	}
	public Date getRegistDate(){
		return registDate;
	}
	public void setIsAbroad(Integer isAbroad){
		this.isAbroad = isAbroad;
	}
	public Integer getIsAbroad(){
		return isAbroad;
	}
	public void setTrainingScope(Integer trainingScope){
		this.trainingScope = trainingScope;
	}
	public Integer getTrainingScope(){
		return trainingScope;
	}
	public void setTrainingLocation(String trainingLocation){
		this.trainingLocation = trainingLocation;
	}
	public String getTrainingLocation(){
		return trainingLocation;
	}
	public void setTrainingOrdinate(String trainingOrdinate){
		this.trainingOrdinate = trainingOrdinate;
	}
	public String getTrainingOrdinate(){
		return trainingOrdinate;
	}
}
