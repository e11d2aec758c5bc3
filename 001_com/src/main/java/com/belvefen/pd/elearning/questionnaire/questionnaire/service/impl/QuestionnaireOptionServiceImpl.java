/*
 * Spring service for questionnaire options. Each method forwards its argument unchanged to the
 * matching MyBatis mapper call and adds no checks, so null or duplicate input reaches the mapper
 * SQL as is.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireOptionDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireOptionServiceImpl implements QuestionnaireOptionService {

    @Autowired
    private QuestionnaireOptionDao questionnaireOptionDao;

    @Override
    public List<QuestionnaireOption> listQuestionnaireOption(QuestionnaireOptionQuery query) {
        return questionnaireOptionDao.listQuestionnaireOption(query);
    }

    @Override
    public void addQuestionnaireOption(QuestionnaireOption option) {
        // The option is inserted exactly as passed, with its question id as set by the caller.
        questionnaireOptionDao.addQuestionnaireOption(option);
    }

    @Override
    public void deleteQuestionnaireOptionByQuestion(String questionID) {
        // Deletes by question id, so all options of that question are removed together.
        questionnaireOptionDao.deleteQuestionnaireOptionByQuestion(questionID);
    }

    @Override
    public void updateQuestionnaireOption(QuestionnaireOption option) {
        // Updates the single option passed in; nothing here touches the other options of that
        // question.
        questionnaireOptionDao.updateQuestionnaireOption(option);
    }
}
