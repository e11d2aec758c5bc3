/*
 * Holds one survey target of a questionnaire, with display details about it and several ID arrays.
 * Its kind is an Integer type code, and the class defines the values 1 and 2, documented as
 * organization and person. It is a plain mutable bean: each instance field is private with a
 * getter and setter that read or write it directly, with no validation, defaults or derived
 * values, so every field starts null. Array fields and the Questionnaire reference are stored and
 * handed out as the very objects given, with no copy.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;

/**
 * questionnaireSurveyObject Model
 */
public class QuestionnaireSurveyObject {
	
	/**
	 * 调查对象组织
	 */
	public final static int URVEY_OBJECT_UNIT = 1;

	/**
	 * 调查对象人员
	 */
	public final static int URVEY_OBJECT_USER = 2;
	
	private String questionnaireSurveyObjectID;
	
	/**
	 * Nothing here checks that it holds 1 or 2; any Integer, including null, is accepted.
	 */
	private Integer surveyObjectType;
	
	private String surveyObjectID;
	
	private String dutyCodes;
	
	/**
	 * Set independently of the questionnaire field; changing one never updates the other, so
	 * callers must keep the two consistent.
	 */
	private String questionnaireID;
	
	/**
	 * Stored and returned by reference, so later edits to the caller's array show through this
	 * object and the other way round; the same holds for dutyCodeIds.
	 */
	private String[] surveyObjectIds;

	private String[] dutyCodeIds;
	
	private String name;

	private String organizationId;

	private String organizationName;

	private String userName;

	/**
	 * Integer with no codes defined in this class; null when unset.
	 */
	private Integer gender;

	private String positionClass;
	
	private String parentName;
	
	/**
	 * A count held as text, so it must be parsed before any arithmetic, and nothing here ensures
	 * it is numeric.
	 */
	private String organizationUserNum;
	
	/**
	 * This and the next two arrays behave like surveyObjectIds, kept and returned by reference;
	 * nothing here checks for overlap between them.
	 */
	private String[] selectOrgIds;
	
	private String[] selectUserIds;
	
	private String[] selectNotUserIds;
	
	/**
	 * Integer, so null when no state was set; its values are not defined in this class.
	 */
	private Integer accountState;
	
	public Integer getAccountState() {
		return accountState;
	}

	public void setAccountState(Integer accountState) {
		this.accountState = accountState;
	}

	/**
	 * These seven fields have getters such as getGH and getXBMC; because the letter after get is
	 * followed by another capital, JavaBeans naming keeps each property name fully capitalized
	 * (GH, not gh), which any name-based mapping must match.
	 */
	private String GH;
	private String XBMC;
	private String XZC;
	private String ZGXL;
	private String ZZMMMC;
	private String NL;
	private String MZMC;

	public String getGH() {
		return GH;
	}

	public String getXBMC() {
		return XBMC;
	}

	public String getXZC() {
		return XZC;
	}

	public String getZGXL() {
		return ZGXL;
	}

	public String getZZMMMC() {
		return ZZMMMC;
	}

	public String getNL() {
		return NL;
	}

	public String getMZMC() {
		return MZMC;
	}

	public void setGH(String GH) {
		this.GH = GH;
	}

	public void setXBMC(String XBMC) {
		this.XBMC = XBMC;
	}

	public void setXZC(String XZC) {
		this.XZC = XZC;
	}

	public void setZGXL(String ZGXL) {
		this.ZGXL = ZGXL;
	}

	public void setZZMMMC(String ZZMMMC) {
		this.ZZMMMC = ZZMMMC;
	}

	public void setNL(String NL) {
		this.NL = NL;
	}

	public void setMZMC(String MZMC) {
		this.MZMC = MZMC;
	}

	public String[] getDutyCodeIds() {
		return dutyCodeIds;
	}

	public void setDutyCodeIds(String[] dutyCodeIds) {
		this.dutyCodeIds = dutyCodeIds;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getOrganizationUserNum() {
		return organizationUserNum;
	}

	public void setOrganizationUserNum(String organizationUserNum) {
		this.organizationUserNum = organizationUserNum;
	}

	public String[] getSurveyObjectIds() {
		return surveyObjectIds;
	}

	public void setSurveyObjectIds(String[] surveyObjectIds) {
		this.surveyObjectIds = surveyObjectIds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getPositionClass() {
		return positionClass;
	}

	public void setPositionClass(String positionClass) {
		this.positionClass = positionClass;
	}

	/**
	 * Optional nested Questionnaire, null unless setQuestionnaire is called; the reference is kept
	 * exactly as given.
	 */
	private Questionnaire questionnaire;
	
	public void setQuestionnaireSurveyObjectID(String questionnaireSurveyObjectID) {
		this.questionnaireSurveyObjectID = questionnaireSurveyObjectID;
	}
	
	public String getQuestionnaireSurveyObjectID() {
		return questionnaireSurveyObjectID;
	}
	
	public void setSurveyObjectType(Integer surveyObjectType) {
		this.surveyObjectType = surveyObjectType;
	}
	
	public Integer getSurveyObjectType() {
		return surveyObjectType;
	}
	
	public void setSurveyObjectID(String surveyObjectID) {
		this.surveyObjectID = surveyObjectID;
	}
	
	public String getSurveyObjectID() {
		return surveyObjectID;
	}
	
	public void setDutyCodes(String dutyCodes) {
		this.dutyCodes = dutyCodes;
	}
	
	public String getDutyCodes() {
		return dutyCodes;
	}
	
	public void setQuestionnaireID(String questionnaireID) {
		this.questionnaireID = questionnaireID;
	}
	
	public String getQuestionnaireID() {
		return questionnaireID;
	}
	
	public void setQuestionnaire(Questionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}
	
	public Questionnaire getQuestionnaire() {
		return questionnaire;
	}

	public String[] getSelectOrgIds() {
		return selectOrgIds;
	}

	public void setSelectOrgIds(String[] selectOrgIds) {
		this.selectOrgIds = selectOrgIds;
	}

	public String[] getSelectUserIds() {
		return selectUserIds;
	}

	public void setSelectUserIds(String[] selectUserIds) {
		this.selectUserIds = selectUserIds;
	}

	public String[] getSelectNotUserIds() {
		return selectNotUserIds;
	}

	public void setSelectNotUserIds(String[] selectNotUserIds) {
		this.selectNotUserIds = selectNotUserIds;
	}
	
	
}
