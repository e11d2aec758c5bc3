/*
 * Implements the option service as a pass-through: each method hands its argument unchanged to the
 * injected QuestionnaireTemplateDao and returns what the DAO returns. No validation, transaction
 * annotation or caching appears here, so how null arguments, empty arrays and missing rows are
 * treated depends on the DAO.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao.QuestionnaireTemplateDao;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireTemplateOptionServiceImpl implements QuestionnaireTemplateOptionService {

    @Autowired
    private QuestionnaireTemplateDao questionnaireTemplateDao;

    /**
     * No ID is assigned here, so the option reaches the DAO with whatever optionID the caller set.
     */
    @Override
    public void addQuestionnaireTemplateOption(QuestionnaireTemplateOption option) {
        questionnaireTemplateDao.addQuestionnaireTemplateOption(option);
    }

    @Override
    public List<QuestionnaireTemplateOption> listQuestionnaireTemplateOption(QuestionnaireTemplateOptionQuery query) {
        return questionnaireTemplateDao.listQuestionnaireTemplateOption(query);
    }

    @Override
    public void updateQuestionnaireTemplateOption(QuestionnaireTemplateOption option) {
        questionnaireTemplateDao.updateQuestionnaireTemplateOption(option);
    }

    @Override
    public void deleteQuestionnaireOptionByQuestion(String questionID) {
        // Takes a question ID, not option IDs; use deleteQuestionnaireTemplateOption to remove
        // chosen options.
        questionnaireTemplateDao.deleteQuestionnaireOptionByQuestion(questionID);
    }

    @Override
    public void deleteQuestionnaireTemplateOption(String[] ids) {
        questionnaireTemplateDao.deleteQuestionnaireTemplateOption(ids);
    }

    @Override
    public QuestionnaireTemplateOption getQuestionnaireTemplateOption(String optionID) {
        // Whatever the DAO finds, null included, is returned as is.
        return questionnaireTemplateDao.getQuestionnaireTemplateOption(optionID);
    }
}
