/*
 * Read-only service for questionnaire templates. Both methods pass their argument to
 * QuestionnaireTemplateDao and return its result unchanged, with no checks or conversion in
 * between.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao.QuestionnaireTemplateDao;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireTemplateServiceImpl implements QuestionnaireTemplateService {

    /**
     * Injected by Spring; the question and question-group services use the same DAO type.
     */
    @Autowired
    private QuestionnaireTemplateDao questionnaireTemplateDao;

    @Override
    public QuestionnaireTemplate getQuestionnaireTemplate(String templateID) {
        return questionnaireTemplateDao.getQuestionnaireTemplate(templateID);
    }

    @Override
    public List<QuestionnaireTemplate> listQuestionnaireTemplate(QuestionnaireTemplateQuery query) {
        return questionnaireTemplateDao.listQuestionnaireTemplate(query);
    }
}
