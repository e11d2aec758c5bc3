/*
 * Holds a student's total training hours split into online, face-to-face, off-job face-to-face and
 * on-job face-to-face figures, each a double with a plain getter and setter.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * 查询学员培训总学时
 */
public class UserClassLearningTotal {
	
    /**
     * The four hour fields are doubles that start at 0.0. Nothing here keeps faceLearningHours
     * equal to the sum of the off-job and on-job figures, because each setter writes only its own
     * field.
     */
    private String userID;

    /**
     * 网络学习学时
     */
    private double onlineLearningHours;
    /**
     * 面授学时
     */
    private double faceLearningHours;
    /**
     * 脱产面授
     */
    private double faceOutLearningHours;
    
    /**
     * 非脱产面授
     */
    private double faceInLearningHours;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public double getOnlineLearningHours() {
		return onlineLearningHours;
	}

	public void setOnlineLearningHours(double onlineLearningHours) {
		this.onlineLearningHours = onlineLearningHours;
	}

	public double getFaceLearningHours() {
		return faceLearningHours;
	}

	public void setFaceLearningHours(double faceLearningHours) {
		this.faceLearningHours = faceLearningHours;
	}

	public double getFaceOutLearningHours() {
		return faceOutLearningHours;
	}

	public void setFaceOutLearningHours(double faceOutLearningHours) {
		this.faceOutLearningHours = faceOutLearningHours;
	}

	public double getFaceInLearningHours() {
		return faceInLearningHours;
	}

	public void setFaceInLearningHours(double faceInLearningHours) {
		this.faceInLearningHours = faceInLearningHours;
	}
}
