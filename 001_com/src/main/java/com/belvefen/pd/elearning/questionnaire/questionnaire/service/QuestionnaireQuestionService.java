/*
 * Question operations for questionnaires: list by query, fetch by id, add, delete by an id array,
 * and two update methods, updateQuestionnaireQuestionBasic and updateQuestionnaireQuestion.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.List;

public interface QuestionnaireQuestionService {

    List<QuestionnaireQuestion> listQuestionnaireQuestion(QuestionnaireQuestionQuery arg0);

    QuestionnaireQuestion getQuestionnaireQuestion(String arg0);

    void updateQuestionnaireQuestionBasic(QuestionnaireQuestion arg0);

    void deleteQuestionnaireQuestion(String[] arg0);

    void addQuestionnaireQuestion(QuestionnaireQuestion arg0);

    void updateQuestionnaireQuestion(QuestionnaireQuestion arg0);


}
