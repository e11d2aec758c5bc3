/*
 * Gathers search criteria for questionnaire-template questions as a Query typed to
 * QuestionnaireTemplateQuestion, pairing each criterion with a getter and setter and holding no
 * other logic. Each criterion stays null until set, so a caller fills in only the ones it wants
 * and leaves the rest null.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 问卷模板问题查询条件
 */
public class QuestionnaireTemplateQuestionQuery extends Query<QuestionnaireTemplateQuestion>{
	
	private String searchQuestionID;
	private Integer searchQuestionType;
	private String searchQuestionName;
	private Integer searchQuestionOrder;
	private String searchCreateUser;
	private String searchTemplateID;
	/**
	 * Kept apart from searchQuestionName, so setting one leaves the other unchanged.
	 */
	private String searchQuestionNameEquals;
	/**
	 * Being an Integer, this stays null rather than 0 when never set, so unboxing it before a null
	 * check throws NullPointerException.
	 */
	private Integer searchEqOrGreaderOrderNum;
	/**
	 * The setter stores the caller's array reference, so changing that array afterwards also
	 * changes what this query holds.
	 */
	private String[] searchGroupIDs;
	private String searchTargetID;


	
	

	public String[] getSearchGroupIDs() {
		return searchGroupIDs;
	}

	public void setSearchGroupIDs(String[] searchGroupIDs) {
		this.searchGroupIDs = searchGroupIDs;
	}

	public Integer getSearchEqOrGreaderOrderNum() {
		return searchEqOrGreaderOrderNum;
	}

	public void setSearchEqOrGreaderOrderNum(Integer searchEqOrGreaderOrderNum) {
		this.searchEqOrGreaderOrderNum = searchEqOrGreaderOrderNum;
	}

	public void setSearchQuestionID(String searchQuestionID){
		this.searchQuestionID=searchQuestionID;
	}

	public String getSearchQuestionID(){
		return this.searchQuestionID;
	}

	public void setSearchQuestionType(Integer searchQuestionType){
		this.searchQuestionType=searchQuestionType;
	}

	public Integer getSearchQuestionType(){
		return this.searchQuestionType;
	}

	public void setSearchQuestionName(String searchQuestionName){
		this.searchQuestionName=searchQuestionName;
	}

	public String getSearchQuestionName(){
		return this.searchQuestionName;
	}

	public void setSearchQuestionOrder(Integer searchQuestionOrder){
		this.searchQuestionOrder=searchQuestionOrder;
	}

	public Integer getSearchQuestionOrder(){
		return this.searchQuestionOrder;
	}

	public void setSearchCreateUser(String searchCreateUser){
		this.searchCreateUser=searchCreateUser;
	}

	public String getSearchCreateUser(){
		return this.searchCreateUser;
	}

	public void setSearchTemplateID(String searchTemplateID){
		this.searchTemplateID=searchTemplateID;
	}

	public String getSearchTemplateID(){
		return this.searchTemplateID;
	}

	public String getSearchQuestionNameEquals() {
		return searchQuestionNameEquals;
	}

	public void setSearchQuestionNameEquals(String searchQuestionNameEquals) {
		this.searchQuestionNameEquals = searchQuestionNameEquals;
	}
	public String getSearchTargetID() {
		return searchTargetID;
	}

	public void setSearchTargetID(String searchTargetID) {
		this.searchTargetID = searchTargetID;
	}

}
