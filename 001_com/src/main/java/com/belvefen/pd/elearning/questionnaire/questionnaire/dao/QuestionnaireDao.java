/*
 * MyBatis mapper behind the questionnaire service. It stores and edits questionnaires, reads
 * templates with their questions, groups, options and composite-blank tables, and stores, lists
 * and deletes results and result details. Array and list arguments are bound under the names list,
 * ids and userIDs, which the mapper SQL must use to iterate them.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.dao;

import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionTable;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetailQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireDao {

    void addQuestionnaire(Questionnaire questionnaire);
    /**
     * The whole array of details goes in with one call, bound as list.
     */
    void addQuestionnaireResultDetailList(@Param("list") QuestionnaireResultDetail[] details);
    /**
     * Results are inserted the same way, as one array bound as list.
     */
    void addQuestionnaireResultList(@Param("list") QuestionnaireResult[] results);
    /**
     * Removes the results of just the listed users, within one questionnaire.
     */
    void delQuestionnaireResult(@Param("questionnaireID") String questionnaireID, @Param("userIDs") String[] userIDs);
    void deleteQuestionnaire(@Param("ids") String[] ids);
    /**
     * Deletes result rows by questionnaire id; their details are deleted separately by result id.
     */
    void deleteResultByQuestionnaireID(@Param("questionnaireID") String questionnaireID);
    /**
     * Takes result ids, which findResultIdList can supply for one questionnaire.
     */
    void deleteResultDetailByResultId(@Param("ids") String[] resultIds);
    /**
     * Works on the same result ids as deleteResultDetailByResultId, but for the detail temp
     * records.
     */
    void deleteResultDetailTempByResultId(@Param("ids") String[] resultIds);
    List<String> findResultIdList(@Param("questionnaireID") String questionnaireID);
    List<String> findUserIdList(@Param("questionnaireID") String questionnaireID);
    List<String> getArrangementID(@Param("questionnaireID") String questionnaireID);
    /**
     * Lists the questionnaires that match both a type and a name.
     */
    List<Questionnaire> getQuestionNameSole(@Param("questionnaireType") Integer questionnaireType, @Param("questionnaireName") String questionnaireName);
    Questionnaire getQuestionnaire(@Param("questionnaireID") String questionnaireID);
    /**
     * Reads a template by its own id, and listTemplateQuestion and listTemplateQuestionGroup read
     * that template's questions and groups.
     */
    Questionnaire getQuestionnaireTemplate(@Param("templateID") String templateID);
    /**
     * Reads the composite-blank table of a single template question.
     */
    QuestionnaireQuestionTable getTemplateQuestionTable(@Param("questionID") String questionID);
    List<String> getTrainingArrangementID(@Param("questionnaireID") String questionnaireID);
    List<Questionnaire> listQuestionnaire(@Param("query") QuestionnaireQuery query);
    List<QuestionnaireResult> listQuestionnaireResult(@Param("query") QuestionnaireResultQuery query);
    List<QuestionnaireResultDetail> listQuestionnaireResultDetail(@Param("query") QuestionnaireResultDetailQuery query);
    List<QuestionnaireQuestion> listTemplateQuestion(@Param("templateID") String templateID);
    List<QuestionGroup> listTemplateQuestionGroup(@Param("templateID") String templateID);
    /**
     * Reads the options of one template question.
     */
    List<QuestionnaireOption> listTemplateQuestionnaireOption(@Param("questionID") String questionID);
    /**
     * Stores a single result; addQuestionnaireResultList stores many at once.
     */
    void saveResult(QuestionnaireResult result);
    /**
     * Reads one user's answer details to one question of one questionnaire.
     */
    List<QuestionResultDetail> selectResultDetail(@Param("questionID") String questionID, @Param("userID") String userID, @Param("questionnaireID") String questionnaireID);
    void updateQuestionnaire(Questionnaire questionnaire);

}
