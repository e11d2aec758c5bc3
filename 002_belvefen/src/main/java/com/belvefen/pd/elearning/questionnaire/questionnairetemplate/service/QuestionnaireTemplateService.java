/*
 * Declares reading one questionnaire template by an ID string and listing templates by query.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.List;

public interface QuestionnaireTemplateService {

    QuestionnaireTemplate getQuestionnaireTemplate(String arg0);

    List<QuestionnaireTemplate> listQuestionnaireTemplate(QuestionnaireTemplateQuery arg0);


}
