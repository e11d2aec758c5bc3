/*
 * Describes one target of a questionnaire survey: a unit, a person or a position class, chosen by
 * surveyObjectType. Per the field notes, types 1 and 2 use surveyObjectID, while type 3 uses the
 * comma-separated dutyCodes. The array fields carry several targets or selections at once, and the
 * name, organization and gender fields hold display data. Every accessor reads or writes its field
 * directly, with no validation and no syncing between related fields.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

public class QuestionnaireSurveyObject {
	
	
	/**
	 * 单位
	 */
	public static final int URVEY_OBJECT_UNIT = 1;
	
	/**
	 * 人员
	 */
	public static final int URVEY_OBJECT_USER = 2;
	
    private String questionnaireSurveyObjectID;		//问卷调查对象主键

    /**
     * Only types 1 and 2 have named constants in this class.
     */
    private Integer surveyObjectType;		//问卷调查对象类型，1：单位，2：人员，3：职务类别

    private String surveyObjectID;		//问卷调查对象ID，type为1和2时有效

    /**
     * The same position classes can also be held in dutyCodeIds as an array. Nothing here converts
     * between the comma-separated form and the array, so a caller that sets one must also set the
     * other if both are read.
     */
    private String dutyCodes;		//问卷调查对象职务类别，多个职务类别以逗号分隔，type为3时有效

    private String questionnaireID;		//问卷ID
    
    /**
     * Arrays are stored and returned as the same reference, so changing the caller's array after
     * setting it also changes this object.
     */
    private String[] surveyObjectIds;		//对象主键数组
    
    private String[] dutyCodeIds;		//职务类别数组
    
    private String name;		//问卷调查对象名称
    
    private String organizationId;		//问卷调查对象机构主键
    
    private String organizationName;		//问卷调查对象机构名称
    
    private String userName;		//问卷调查对象人员用户名
    
    /**
     * An Integer code; this class defines no gender values, and null means unset.
     */
    private Integer gender;		//问卷调查对象人员性别码
    
    private String positionClass;		//问卷调查对象人员职务类别
    
    private String parentName;		//问卷调查对象上级名称
    
    /**
     * Held as a String, not a number, so sorting or summing it needs parsing first.
     */
    private String organizationUserNum;		//问卷调查对象机构人员数
    
    private String[] selectOrgIds;		//问卷调查对象机构选择
    
    private String[] selectUserIds;		//问卷调查对象人员选择
    
    private String[] selectNotUserIds;		//问卷调查对象非本机构人员选择
    
    /**
     * Independent of questionnaireID: setting the nested Questionnaire does not update the ID, and
     * setting the ID does not update the Questionnaire, so both must be filled when both are read.
     */
    private Questionnaire questionnaire;
    
    
	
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

	public void setQuestionnaireSurveyObjectID(String questionnaireSurveyObjectID){
        this.questionnaireSurveyObjectID=questionnaireSurveyObjectID;
    }

    public String getQuestionnaireSurveyObjectID(){
        return this.questionnaireSurveyObjectID;
    }

    public void setSurveyObjectType(Integer surveyObjectType){
        this.surveyObjectType=surveyObjectType;
    }

    public Integer getSurveyObjectType(){
        return this.surveyObjectType;
    }

    public void setSurveyObjectID(String surveyObjectID){
        this.surveyObjectID=surveyObjectID;
    }

    public String getSurveyObjectID(){
        return this.surveyObjectID;
    }

    public void setDutyCodes(String dutyCodes){
        this.dutyCodes=dutyCodes;
    }

    public String getDutyCodes(){
        return this.dutyCodes;
    }

    public void setQuestionnaireID(String questionnaireID){
        this.questionnaireID=questionnaireID;
    }

    public String getQuestionnaireID(){
        return this.questionnaireID;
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
