/*
 * Manages the options of a question: list them by query, add and update one, and delete every
 * option of a question id.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.List;

public interface QuestionnaireOptionService {

    List<QuestionnaireOption> listQuestionnaireOption(QuestionnaireOptionQuery arg0);

    void addQuestionnaireOption(QuestionnaireOption arg0);

    void deleteQuestionnaireOptionByQuestion(String arg0);

    void updateQuestionnaireOption(QuestionnaireOption arg0);


}
