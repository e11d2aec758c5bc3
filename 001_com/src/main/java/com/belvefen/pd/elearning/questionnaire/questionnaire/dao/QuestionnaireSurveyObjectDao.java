/*
 * Declares the MyBatis mapper that inserts, updates, reads and deletes questionnaire survey object
 * rows, singly and in bulk, plus a listing driven by a QuestionnaireSurveyObjectQuery. No SQL
 * annotations appear here, so each statement comes from the mapping matched to the method name,
 * and the @Param names are what that SQL must refer to.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.dao;

import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireSurveyObjectDao {

	public void addQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject);
			
	public void updateQuestionnaireSurveyObject(QuestionnaireSurveyObject questionnaireSurveyObject);
	
	/**
	 * Returns the number of rows removed; the array is exposed to the mapping under the name ids.
	 */
	int deleteQuestionnaireSurveyObject(@Param("ids") String[] questionnaireSurveyObjectIDs);
	
	public QuestionnaireSurveyObject getQuestionnaireSurveyObject(String questionnaireSurveyObjectID);
	
	//问卷管理查询之前固定的参与对象
	public List<QuestionnaireSurveyObject> listQuestionnaireSurveyObject(@Param("query") QuestionnaireSurveyObjectQuery query);
	
	//指定的某一个问卷参与人
	QuestionnaireSurveyObject getQuestionnaireQuestionnaireSurveyObject(String questionnaireID);
	
	//批量添加
	void addQuestionnaireSurveyObjectAll(@Param("list")List<QuestionnaireSurveyObject> list);
	
	//删除根据ID
	void deleteQuestionnaireSurveyObjectByQuestionID(@Param("id")String questionnaireID);

	//抽取添加人员汇总
	public List<String> extractAddAssignUsers();

}
