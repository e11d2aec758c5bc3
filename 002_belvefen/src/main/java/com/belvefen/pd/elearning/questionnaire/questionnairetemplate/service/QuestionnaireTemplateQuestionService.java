/*
 * Declares listing, adding, getting, updating and deleting template questions, plus an order
 * update that takes three strings; the parameters carry only generated names, so the interface
 * alone does not say what each string holds.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.List;

public interface QuestionnaireTemplateQuestionService {

    List<QuestionnaireTemplateQuestion> listQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestionQuery arg0);

    void deleteQuestionnaireTemplateQuestion(String[] arg0);

    void addQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion arg0);

    QuestionnaireTemplateQuestion getQuestionnaireTemplateQuestion(String arg0);

    void updateQuestionOrderNum(String arg0, String arg1, String arg2);

    void updateQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion arg0);


}
