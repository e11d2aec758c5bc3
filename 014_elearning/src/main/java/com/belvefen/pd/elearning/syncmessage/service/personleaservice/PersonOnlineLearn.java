/*
 * Value object for one person's online-learning fact row, passed to
 * PersonLeaService.addPersonOnlineLearn. It carries both a Double of training hours and a Long raw
 * duration, which the constructor sets together along with every other field except
 * userOnlineLearningID. Nothing here derives one figure from the other, so the caller must keep
 * them consistent.
 */
package com.belvefen.pd.elearning.syncmessage.service.personleaservice;

public class PersonOnlineLearn {
	/**
	 * Row identifier; the constructor leaves it null until its setter is called.
	 */
	private String userOnlineLearningID;
	
	private String dataUserID;
	
	private String dataTimeID;
	
	private String dataTrainingTypeID;
	
	private String dataTrainingCategoryID;
	
	private Double trainingHours;//学习学时
	
	/**
	 * Raw duration as a Long, the same type as LearnDuration.learningDuration; it is stored
	 * independently of trainingHours.
	 */
	private Long learningDuration;

	/**
	 * Parameters follow the order user, time, training type, training category, hours, duration;
	 * the four String ids can be swapped without a compile error.
	 */
	public PersonOnlineLearn(String dataUserID, String dataTimeID, String dataTrainingTypeID,
			String dataTrainingCategoryID, Double trainingHours, Long learningDuration) {
		super();
		this.dataUserID = dataUserID;
		this.dataTimeID = dataTimeID;
		this.dataTrainingTypeID = dataTrainingTypeID;
		this.dataTrainingCategoryID = dataTrainingCategoryID;
		this.trainingHours = trainingHours;
		this.learningDuration = learningDuration;
	}
	public String getUserOnlineLearningID() {
		return userOnlineLearningID;
	}
	public void setUserOnlineLearningID(String userOnlineLearningID) {
		this.userOnlineLearningID = userOnlineLearningID;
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
	public String getDataTrainingCategoryID() {
		return dataTrainingCategoryID;
	}
	public void setDataTrainingCategoryID(String dataTrainingCategoryID) {
		this.dataTrainingCategoryID = dataTrainingCategoryID;
	}
	public Double getTrainingHours() {
		return trainingHours;
	}
	public void setTrainingHours(Double trainingHours) {
		this.trainingHours = trainingHours;
	}
	public Long getLearningDuration() {
		return learningDuration;
	}
	public void setLearningDuration(Long learningDuration) {
		this.learningDuration = learningDuration;
	}
	
	

}
