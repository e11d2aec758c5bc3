/*
 * Carries the optional filter values for listing questionnaire survey objects, on top of the
 * generic Query base typed to QuestionnaireSurveyObject. The DAO's listing method takes an
 * instance bound under the name query, so its mapping reaches these values as properties of query.
 * Each filter is a private field with a plain getter and setter, starts null and is never checked
 * or derived here.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * questionnaireSurveyObject Query
 */
public class QuestionnaireSurveyObjectQuery extends Query<QuestionnaireSurveyObject>{
		
	private String searchQuestionnaireSurveyObjectID;
	
	/**
	 * Integer rather than int, so it can be left null instead of defaulting to 0; the same holds
	 * for searchAccountState.
	 */
	private Integer searchSurveyObjectType;
	
	private String searchSurveyObjectID;
	
	/**
	 * A single string, whereas the entity also carries dutyCodeIds as an array; this query offers
	 * only the string form.
	 */
	private String searchDutyCodes;
	
	private String searchQuestionnaireID;
	
	private String searchName;

	private String searchUserName;
	
	/**
	 * These seven filters correspond by name to the entity's GH through MZMC fields but are camel
	 * case, so their property names are searchGh, searchXbmc and so on, not the entity's
	 * capitalized forms.
	 */
	private String searchGh;
	private String searchXbmc;
	private String searchXzc;
	private String searchZgxl;
	private String searchZzmmmc;
	private String searchNl;
	private String searchMzmc;
	private Integer searchAccountState;
	/**
	 * Has no default like the other filters, so it stays null unless setSearchOrgName is called.
	 */
	private String searchOrgName;
	
	public String getSearchOrgName() {
		return searchOrgName;
	}

	public void setSearchOrgName(String searchOrgName) {
		this.searchOrgName = searchOrgName;
	}

	public String getSearchGh() {
		return searchGh;
	}

	public String getSearchXbmc() {
		return searchXbmc;
	}

	public String getSearchXzc() {
		return searchXzc;
	}

	public String getSearchZgxl() {
		return searchZgxl;
	}

	public String getSearchZzmmmc() {
		return searchZzmmmc;
	}

	public String getSearchNl() {
		return searchNl;
	}

	public String getSearchMzmc() {
		return searchMzmc;
	}

	public Integer getSearchAccountState() {
		return searchAccountState;
	}

	public void setSearchGh(String searchGh) {
		this.searchGh = searchGh;
	}

	public void setSearchXbmc(String searchXbmc) {
		this.searchXbmc = searchXbmc;
	}

	public void setSearchXzc(String searchXzc) {
		this.searchXzc = searchXzc;
	}

	public void setSearchZgxl(String searchZgxl) {
		this.searchZgxl = searchZgxl;
	}

	public void setSearchZzmmmc(String searchZzmmmc) {
		this.searchZzmmmc = searchZzmmmc;
	}

	public void setSearchNl(String searchNl) {
		this.searchNl = searchNl;
	}

	public void setSearchMzmc(String searchMzmc) {
		this.searchMzmc = searchMzmc;
	}

	public void setSearchAccountState(Integer searchAccountState) {
		this.searchAccountState = searchAccountState;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getSearchUserName() {
		return searchUserName;
	}

	public void setSearchUserName(String searchUserName) {
		this.searchUserName = searchUserName;
	}

	public void setSearchQuestionnaireSurveyObjectID(String searchQuestionnaireSurveyObjectID) {
		this.searchQuestionnaireSurveyObjectID = searchQuestionnaireSurveyObjectID;
	}
	
	public String getSearchQuestionnaireSurveyObjectID() {
		return searchQuestionnaireSurveyObjectID;
	}
	
	public void setSearchSurveyObjectType(Integer searchSurveyObjectType) {
		this.searchSurveyObjectType = searchSurveyObjectType;
	}
	
	public Integer getSearchSurveyObjectType() {
		return searchSurveyObjectType;
	}
	
	public void setSearchSurveyObjectID(String searchSurveyObjectID) {
		this.searchSurveyObjectID = searchSurveyObjectID;
	}
	
	public String getSearchSurveyObjectID() {
		return searchSurveyObjectID;
	}
	
	public void setSearchDutyCodes(String searchDutyCodes) {
		this.searchDutyCodes = searchDutyCodes;
	}
	
	public String getSearchDutyCodes() {
		return searchDutyCodes;
	}
	
	public void setSearchQuestionnaireID(String searchQuestionnaireID) {
		this.searchQuestionnaireID = searchQuestionnaireID;
	}
	
	public String getSearchQuestionnaireID() {
		return searchQuestionnaireID;
	}
	
}
