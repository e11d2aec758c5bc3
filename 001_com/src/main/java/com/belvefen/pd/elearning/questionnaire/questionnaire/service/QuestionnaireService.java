/*
 * Questionnaire operations: create a questionnaire from a template, with or without start and end
 * dates; add, update, delete and read questionnaires; read a template's questions, composite
 * tables and options; and list, save and delete results and their details. Results are deleted by
 * questionnaire, and details by result ids.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetailQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultQuery;

import java.util.Date;
import java.util.List;

public interface QuestionnaireService {

    Questionnaire addQuestionnaireByTemplate(String templateID, String userID);

    /**
     * Also takes a start date and an end date, unlike the two-argument form above.
     */
    Questionnaire addQuestionnaireByTemplate(String templateID, String userID, Date startDate, Date endDate);

    void addQuestionnaire(Questionnaire questionnaire);

    void updateQuestionnaire(Questionnaire questionnaire);

    void deleteQuestionnaire(String[] ids);

    Questionnaire getQuestionnaire(String id);

    List<Questionnaire> listQuestionnaire(QuestionnaireQuery query);

    Questionnaire getQuestionnaireTemplate(String templateID);

    List<QuestionnaireQuestion> listTemplateQuestion(String templateID);

    QuestionnaireQuestionTable getTemplateQuestionTable(String questionID);

    List<QuestionnaireOption> listTemplateQuestionnaireOption(String questionID);

    /**
     * Gives the result ids of a questionnaire, which are the keys that
     * deleteResultDetailByResultId and deleteResultDetailTempByResultId take.
     */
    List<String> findResultIdList(String questionnaireID);

    List<String> findUserIdList(String questionnaireID);

    void deleteResultByQuestionnaireID(String questionnaireID);

    void deleteResultDetailByResultId(String[] resultIds);

    void deleteResultDetailTempByResultId(String[] resultIds);

    void saveResult(QuestionnaireResult result);

    /**
     * Removes only the listed users' results within one questionnaire.
     */
    void delQuestionnaireResult(String questionnaireID, String[] userIDs);

    List<QuestionResultDetail> selectResultDetail(String questionID, String userID, String questionnaireID);

    /**
     * Lists the questionnaires that match both a type and a name.
     */
    List<Questionnaire> getQuestionNameSole(Integer questionnaireType, String questionnaireName);

    List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireResultQuery query);

    void addQuestionnaireResultList(QuestionnaireResult[] results);

    List<QuestionnaireResultDetail> listQuestionnaireResultDetail(QuestionnaireResultDetailQuery query);

    /**
     * Stores many details in one call.
     */
    void addQuestionnaireResultDetailList(QuestionnaireResultDetail[] details);
}
