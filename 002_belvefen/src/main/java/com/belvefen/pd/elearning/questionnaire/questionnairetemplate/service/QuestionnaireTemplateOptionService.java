/*
 * Declares add, list, update, get and two delete operations for template options;
 * QuestionnaireTemplateOptionServiceImpl forwards each to QuestionnaireTemplateDao.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.List;

public interface QuestionnaireTemplateOptionService {

    void addQuestionnaireTemplateOption(QuestionnaireTemplateOption arg0);

    List<QuestionnaireTemplateOption> listQuestionnaireTemplateOption(QuestionnaireTemplateOptionQuery arg0);

    void updateQuestionnaireTemplateOption(QuestionnaireTemplateOption arg0);

    /**
     * Deletes by one question ID, unlike the next method, which takes an ID array.
     */
    void deleteQuestionnaireOptionByQuestion(String arg0);

    void deleteQuestionnaireTemplateOption(String[] arg0);

    QuestionnaireTemplateOption getQuestionnaireTemplateOption(String arg0);


}
