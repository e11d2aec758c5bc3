/*
 * Fact-row value object for one person's offline learning, built through its constructor and
 * handed to PersonLeaService.addPersonFaceLearn. The constructor fills every field except
 * userUnderlineLearningID, which stays null until its setter is called. No no-argument constructor
 * is declared, so creating an instance means supplying all six values.
 */
package com.belvefen.pd.elearning.syncmessage.service.personleaservice;

public class PersonFaceLearn {
	/**
	 * Row identifier; it is not a constructor argument, so it remains null unless assigned
	 * afterwards.
	 */
	private String userUnderlineLearningID;
	
	private String dataUserID;
	
	private String dataTimeID;
	
	private String dataTrainingTypeID;
	
	private String dataJobStateID;
	
	/**
	 * Hours are stored as a Double here, unlike the Long durations on LearnDuration and
	 * LearningHours.
	 */
	private Double trainingHours;
	
	private String dataCoverageID;


	
	/**
	 * Arguments go in the order user, time, training type, job state, hours, coverage; the String
	 * ids can be swapped without a compile error.
	 */
	public PersonFaceLearn(String dataUserID, String dataTimeID, String dataTrainingTypeID, String dataJobStateID,
			Double trainingHours, String dataCoverageID) {
		super();
		this.dataUserID = dataUserID;
		this.dataTimeID = dataTimeID;
		this.dataTrainingTypeID = dataTrainingTypeID;
		this.dataJobStateID = dataJobStateID;
		this.trainingHours = trainingHours;
		this.dataCoverageID = dataCoverageID;
	}
	public String getUserUnderlineLearningID() {
		return userUnderlineLearningID;
	}
	public void setUserUnderlineLearningID(String userUnderlineLearningID) {
		this.userUnderlineLearningID = userUnderlineLearningID;
	}
	public String getDataUserID() {
		return dataUserID;
	}
	public void setDataUserID(String dataUserID) {
		this.dataUserID = dataUserID;
	}
	public String getDataTimeID() {
		return dataTimeID;
	}
	public void setDataTimeID(String dataTimeID) {
		this.dataTimeID = dataTimeID;
	}
	public String getDataTrainingTypeID() {
		return dataTrainingTypeID;
	}
	public void setDataTrainingTypeID(String dataTrainingTypeID) {
		this.dataTrainingTypeID = dataTrainingTypeID;
	}
	public String getDataJobStateID() {
		return dataJobStateID;
	}
	public void setDataJobStateID(String dataJobStateID) {
		this.dataJobStateID = dataJobStateID;
	}
	public Double getTrainingHours() {
		return trainingHours;
	}
	public void setTrainingHours(Double trainingHours) {
		this.trainingHours = trainingHours;
	}
	public String getDataCoverageID() {
		return dataCoverageID;
	}
	public void setDataCoverageID(String dataCoverageID) {
		this.dataCoverageID = dataCoverageID;
	}
}
