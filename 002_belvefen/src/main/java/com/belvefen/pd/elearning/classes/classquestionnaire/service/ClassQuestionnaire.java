/*
 * Carries one class-questionnaire record between the service layer and its DAO: which
 * questionnaire is assigned to which class, who created it and when, and whether it is enabled.
 * The service sets the creation fields itself and reads the record ID back from the object after
 * inserting it.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.service;

import java.util.Date;

public class ClassQuestionnaire{

	
	/**
	 * These are the codes for isEnable, and the service sets IS_ENABLE_ON on every record it
	 * creates.
	 */
	public static Integer IS_ENABLE_ON = 1;
	public static Integer IS_ENABLE_OFF = 2;
	private String classQuestionnaireID;
	private String questionnaireID;
	private Date createDate;
	private String createUser;
	private Integer isEnable;
	private String classID;
	/**
	 * addClassQuestionnaireByID never sets this; the arrangement path copies it into the timetable
	 * entry's display name.
	 */
	private String questionnaireName;
	
	public String getQuestionnaireName() {
		return questionnaireName;
	}
	public void setQuestionnaireName(String questionnaireName) {
		this.questionnaireName = questionnaireName;
	}
	public void setClassQuestionnaireID(String classQuestionnaireID){
		this.classQuestionnaireID = classQuestionnaireID;
	}
	public String getClassQuestionnaireID(){
		return this.classQuestionnaireID;
	}
	public void setQuestionnaireID(String questionnaireID){
		this.questionnaireID = questionnaireID;
	}
	public String getQuestionnaireID(){
		return this.questionnaireID;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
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
	public void setClassID(String classID){
		this.classID = classID;
	}
	public String getClassID(){
		return this.classID;
	}

}
