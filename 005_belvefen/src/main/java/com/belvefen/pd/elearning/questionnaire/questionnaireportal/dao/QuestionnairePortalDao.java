/*
 * MyBatis mapper behind the portal: it updates a user's result row, stores answer details in a
 * final or a temporary table, clears the temporary ones by result id, and lists questionnaires
 * with a count for one user.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaireportal.dao;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnairePortalDao {

    void updateQuestionnaireResult(QuestionnaireResult result);

    void saveResultDetail(QuestionnaireResultDetail detail);

    void saveResultDetailTemp(QuestionnaireResultDetail detail);

    /**
     * Removes every temporary detail of one result at once.
     */
    void delResultDetailTemp(@Param("resultID") String resultID);

    List<Questionnaire> listQuestionnaire(@Param("query") QuestionnaireQuery<Questionnaire> query);

    Integer listUserQuestionnaireNum(@Param("query") QuestionnaireQuery<Questionnaire> query);

    /**
     * Reads the temporary answers of one user in one questionnaire.
     */
    List<QuestionnaireResultDetail> listUserAnswerTemp(@Param("questionnaireID") String questionnaireID, @Param("userID") String userID);
}
