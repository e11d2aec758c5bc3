/*
 * Carries one department's class-learning summary: a department ID, a class count, and average
 * hours and training rates, each split into overall, offline and online figures. It has no logic;
 * values go in through the setters and come out through the getters or toString.
 */
package com.belvefen.pd.elearning.classes.classesportal.web.model;

public class DeptClassLearningResultModel {

	private String deptID;// 机构
	private int classNum;// 班级数量
	/**
	 * Primitive doubles start at 0.0, so an average or rate that was never set reads the same as a
	 * real zero.
	 */
	private double avgLearningHours;// 基准课程人均学时
	private double avgOutLearningHours;// 基准课程人均非在线学时
	private double avgInLearningHours;// 基准课程人均在线学时
	private double trainingRate;// 基准课程培训率
	private double OutTrainingRate;// 基准课程非在线培训率
	private double inTrainingRate;// 基准课程在线培训率

	public String getDeptID() {
		return deptID;
	}

	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}

	public int getClassNum() {
		return classNum;
	}

	public void setClassNum(int classNum) {
		this.classNum = classNum;
	}

	public double getAvgLearningHours() {
		return avgLearningHours;
	}

	public void setAvgLearningHours(double avgLearningHours) {
		this.avgLearningHours = avgLearningHours;
	}

	public double getAvgOutLearningHours() {
		return avgOutLearningHours;
	}

	public void setAvgOutLearningHours(double avgOutLearningHours) {
		this.avgOutLearningHours = avgOutLearningHours;
	}

	public double getAvgInLearningHours() {
		return avgInLearningHours;
	}

	public void setAvgInLearningHours(double avgInLearningHours) {
		this.avgInLearningHours = avgInLearningHours;
	}

	public double getTrainingRate() {
		return trainingRate;
	}

	public void setTrainingRate(double trainingRate) {
		this.trainingRate = trainingRate;
	}

	public double getOutTrainingRate() {
		return OutTrainingRate;
	}

	/**
	 * The field name starts with a capital letter and the parameter does not, so this plain
	 * assignment reaches the field without needing this.
	 */
	public void setOutTrainingRate(double outTrainingRate) {
		OutTrainingRate = outTrainingRate;
	}

	public double getInTrainingRate() {
		return inTrainingRate;
	}

	public void setInTrainingRate(double inTrainingRate) {
		this.inTrainingRate = inTrainingRate;
	}

	@Override
	public String toString() {
		// The offline rate is printed under its capitalised field name, OutTrainingRate.
		return "DeptClassLearningResultModel [deptID=" + deptID + ", classNum=" + classNum + ", avgLearningHours="
				+ avgLearningHours + ", avgOutLearningHours=" + avgOutLearningHours + ", avgInLearningHours="
				+ avgInLearningHours + ", trainingRate=" + trainingRate + ", OutTrainingRate=" + OutTrainingRate
				+ ", inTrainingRate=" + inTrainingRate + "]";
	}

}
