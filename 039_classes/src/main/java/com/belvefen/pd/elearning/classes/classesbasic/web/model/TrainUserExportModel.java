/*
 * Carries one export row: a user's organisation info, a training class, and eight String fields
 * that hold values already put into text. The two nested objects are built up front, and the
 * strings start null. Nothing here derives the strings from the nested objects, so whoever fills a
 * row must set both the objects and each string it needs. The accessors store and return
 * references without copying, so one instance can be shared by several rows.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;

public class TrainUserExportModel {
	/**
	 * Because of these default instances, getUser() and getTrainingClass() return non-null until a
	 * setter is handed null.
	 */
	private UserOrgInfo user = new UserOrgInfo();
	private TrainingClass trainingClass = new TrainingClass();
	/**
	 * None of these strings is computed from trainingClass or user; each stays null until its
	 * setter is called.
	 */
	private String startDateStr;
	private String endDateStr;
	private String enterTypeStr;
	private String trainOrgTypeStr;
	private String trainOrgNameStr;
	private String isAbroadStr;
	private String trainingScopeStr;
	private String trainingLocationStr;

	public UserOrgInfo getUser() {
		return user;
	}

	/**
	 * Stores the passed object itself. Later changes the caller makes to it show up in this row,
	 * and the default instance is dropped.
	 */
	public void setUser(UserOrgInfo user) {
		this.user = user;
	}

	public TrainingClass getTrainingClass() {
		return trainingClass;
	}

	public void setTrainingClass(TrainingClass trainingClass) {
		this.trainingClass = trainingClass;
	}

	public String getStartDateStr() {
		return startDateStr;
	}

	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}

	public String getEndDateStr() {
		return endDateStr;
	}

	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}

	public String getEnterTypeStr() {
		return enterTypeStr;
	}

	public void setEnterTypeStr(String enterTypeStr) {
		this.enterTypeStr = enterTypeStr;
	}

	public String getTrainOrgTypeStr() {
		return trainOrgTypeStr;
	}

	public void setTrainOrgTypeStr(String trainOrgTypeStr) {
		this.trainOrgTypeStr = trainOrgTypeStr;
	}

	public String getTrainOrgNameStr() {
		return trainOrgNameStr;
	}

	public void setTrainOrgNameStr(String trainOrgNameStr) {
		this.trainOrgNameStr = trainOrgNameStr;
	}

	public String getIsAbroadStr() {
		return isAbroadStr;
	}

	public void setIsAbroadStr(String isAbroadStr) {
		this.isAbroadStr = isAbroadStr;
	}

	public String getTrainingScopeStr() {
		return trainingScopeStr;
	}

	public void setTrainingScopeStr(String trainingScopeStr) {
		this.trainingScopeStr = trainingScopeStr;
	}

	public String getTrainingLocationStr() {
		return trainingLocationStr;
	}

	public void setTrainingLocationStr(String trainingLocationStr) {
		this.trainingLocationStr = trainingLocationStr;
	}
}
