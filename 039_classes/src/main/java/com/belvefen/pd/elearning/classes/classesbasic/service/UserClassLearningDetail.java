/*
 * Holds a user ID, a class type, an off-job state and a number of learning hours, each read and
 * written through plain accessors with no logic.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

/**
 * 查询学员培训时长
 */
public class UserClassLearningDetail {
	
    private String userID;

    /**
     * The int and double fields default to 0, not null, so an unset class type or state reads the
     * same as the value 0.
     */
    private int trainingClassType;

    private int offJobState;

    private double learningHours;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getTrainingClassType() {
		return trainingClassType;
	}

	public void setTrainingClassType(int trainingClassType) {
		this.trainingClassType = trainingClassType;
	}

	public int getOffJobState() {
		return offJobState;
	}

	public void setOffJobState(int offJobState) {
		this.offJobState = offJobState;
	}

	public double getLearningHours() {
		return learningHours;
	}

	public void setLearningHours(double learningHours) {
		this.learningHours = learningHours;
	}


}
