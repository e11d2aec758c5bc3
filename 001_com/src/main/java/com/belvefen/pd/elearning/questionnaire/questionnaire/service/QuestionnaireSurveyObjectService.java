package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.List;

/**
 * questionnaireSurveyObject Service
 */
public interface QuestionnaireSurveyObjectService {

	/**
	 * 新增问卷调查对象
	 * @param questionnaireSurveyObject 问卷调查对象信息
	 */
	public void addQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject);

	/**
	 * 修改问卷调查对象
	 * @param questionnaireSurveyObject 问卷调查对象信息
	 */
	public void updateQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject);

	/**
	 * 删除问卷调查对象
	 * @param questionnaireSurveyObjectIDs 问卷调查对象ID数组
	 */
	public void deleteQuestionnaireSurveyObject(String[] questionnaireSurveyObjectIDs);

	/**
	 * 查询一条问卷调查问卷调查对象对象
	 * @param questionnaireSurveyObjectID ID
	 * @return 一条问卷调查对象数据
	 */	
	public QuestionnaireSurveyObject getQuestionnaireSurveyObject(String questionnaireSurveyObjectID);

	/**
	 * 查询多条问卷调查对象
	 * @param query 查询条件
	 * @return 返回分好页的问卷调查对象
	 */
	public List<QuestionnaireSurveyObject> listQuestionnaireSurveyObject(QuestionnaireSurveyObjectQuery query);

	/**
	 * 查询多条问卷调查对象
	 * @param query 查询条件
	 * @return 返回分好页的问卷调查对象
	 */
	public List<QuestionnaireSurveyObject> listQuestionnaireSurveyObjectNew(QuestionnaireSurveyObjectQuery query);
	
	/**
	 * 添加调查发放对象
	 * @param list 调查发放对象列表
	 */
    public void addQuestionnaireSurveyObjectAll(List<QuestionnaireSurveyObject> list);

    /**
     * 删除根据调查表ID
     * @param questionnaireID 调查表ID
     */
    public void deleteQuestionnaireSurveyObjectByQuestionID(String questionnaireID);

    /**
     * 抽取添加的人员信息
     * @param assignUsers 添加的人员
     */
	public void extractAddAssignUsers(String assignUsers);
}
