/*
 * Value object for one person's learning-count fact row, passed to
 * PersonLeaService.addPersonLeaTime. Its constructor sets every field except dsUserLearningID,
 * which stays null until its setter is called, and no no-argument constructor is declared.
 */
package com.belvefen.pd.elearning.syncmessage.service.personleaservice;

public class PersonLeaTime {
	/**
	 * Row identifier; it is not among the constructor arguments.
	 */
	private String dsUserLearningID;
	
	private String dataUserID;
	
	private String dataTimeID;
	
	private String dataTrainingCategoryID;
	
	/**
	 * Boxed Integer count; nothing here checks it, so null is accepted.
	 */
	private Integer learningNum;
	
	private String dataTrainingTypeID;
	
	

	/**
	 * Argument order is user, time, training category, count, training type; category and type are
	 * both Strings, so swapping them still compiles.
	 */
	public PersonLeaTime(String dataUserID, String dataTimeID, String dataTrainingCategoryID, Integer learningNum,
			String dataTrainingTypeID) {
		super();
		this.dataUserID = dataUserID;
		this.dataTimeID = dataTimeID;
		this.dataTrainingCategoryID = dataTrainingCategoryID;
		this.learningNum = learningNum;
		this.dataTrainingTypeID = dataTrainingTypeID;
	}
	public String getDsUserLearningID() {
		return dsUserLearningID;
	}
	public void setDsUserLearningID(String dsUserLearningID) {
		this.dsUserLearningID = dsUserLearningID;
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
	public String getDataTrainingCategoryID() {
		return dataTrainingCategoryID;
	}
	public void setDataTrainingCategoryID(String dataTrainingCategoryID) {
		this.dataTrainingCategoryID = dataTrainingCategoryID;
	}
	public Integer getLearningNum() {
		return learningNum;
	}
	public void setLearningNum(Integer learningNum) {
		this.learningNum = learningNum;
	}
	public String getDataTrainingTypeID() {
		return dataTrainingTypeID;
	}
	public void setDataTrainingTypeID(String dataTrainingTypeID) {
		this.dataTrainingTypeID = dataTrainingTypeID;
	}
}
