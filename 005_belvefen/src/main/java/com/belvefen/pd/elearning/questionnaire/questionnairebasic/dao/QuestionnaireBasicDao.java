/*
 * MyBatis mapper for reading questionnaires: one questionnaire and its questions, one user's
 * answers and result row, result lists by query or by a set of questionnaire ids,
 * per-questionnaire result counts, and join details by question. Each @Param name is the name the
 * mapper SQL must use, so renaming one breaks the statement, not the compile.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.dao;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireJoinExtend;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireBasicDao {

    Questionnaire getQuestionnaire(@Param("questionnaireID") String questionnaireID);

    List<Question> listQuestion(@Param("questionnaireID") String questionnaireID);

    /**
     * Both keys are needed: the answers belong to one user within one questionnaire.
     */
    List<QuestionnaireResultDetail> listUserAnswer(@Param("questionnaireID") String questionnaireID, @Param("userID") String userID);

    QuestionnaireResult getQuestionnaireResult(@Param("questionnaireID") String questionnaireID, @Param("userID") String userID);

    List<QuestionnaireResult> listQuestionnaireResult(@Param("query") QuestionnaireQuery<QuestionnaireResult> query);

    /**
     * Looks results up for a whole array of questionnaire ids at once.
     */
    List<QuestionnaireResult> listQuestionnaireResultByIDs(@Param("ids") String[] questionnaireIDs);

    List<Questionnaire> listQuestionnaireResultNum(@Param("query") QuestionnaireQuery<Questionnaire> query);

    List<QuestionnaireJoinExtend> getJoinExtendByQuestion(@Param("query") QuestionnaireQuery query);
}
