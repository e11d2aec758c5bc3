/*
 * Declares lookups of questionnaires, questions, answers and results, with no implementation here;
 * the two listQuestionnaireResult overloads differ in taking a typed query or an ID array.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import java.util.List;
import java.util.Map;

public interface QuestionnaireBasicService {

    Questionnaire getQuestionnaireBasicInfo(String questionnaireID);

    Questionnaire getQuestionnairePaper(String questionnaireID);

    List<Question> listQuestion(String questionnaireID);

    Map<String, String> listUserAnswer(String questionnaireID, String userID);

    Questionnaire getUserQuestionnaireResult(String questionnaireID, String userID);

    /**
     * Returns void, so its effect must land on the passed list or map.
     */
    void handleQuestionAnswer(List<Question> questionList, Map<String, String> resultMap);

    List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireQuery<QuestionnaireResult> query);

    List<Questionnaire> listQuestionnaireResultNum(QuestionnaireQuery<Questionnaire> query);

    List<QuestionnaireResult> listQuestionnaireResult(String[] questionnaireIDs);

    /**
     * Takes the raw QuestionnaireQuery type, so its element type is unchecked.
     */
    List<QuestionnaireJoinExtend> getJoinExtendByQuestion(QuestionnaireQuery query);

    QuestionnaireResult getQuestionnaireResult(String questionnaireID, String userID);
}
