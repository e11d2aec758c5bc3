/*
 * Declares list, add, get, update and delete for template question groups; delete takes an array
 * of IDs, and the others take a single value or a query.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.List;

public interface TemplateQuestionGroupService {

    List<TemplateQuestionGroup> listTemplateQuestionGroup(TemplateQuestionGroupQuery arg0);

    void addTemplateQuestionGroup(TemplateQuestionGroup arg0);

    void deleteTemplateQuestionGroup(String[] arg0);

    TemplateQuestionGroup getTemplateQuestionGroup(String arg0);

    void updateTemplateQuestionGroup(TemplateQuestionGroup arg0);


}
