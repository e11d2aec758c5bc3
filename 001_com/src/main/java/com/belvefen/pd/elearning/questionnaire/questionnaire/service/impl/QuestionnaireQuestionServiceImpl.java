/*
 * Spring service for questionnaire questions. Each method forwards to one MyBatis mapper call with
 * its argument unchanged, so the mapper SQL alone decides what is read or written.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnaire.dao.QuestionnaireQuestionDao;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireQuestionServiceImpl implements QuestionnaireQuestionService {

    @Autowired
    private QuestionnaireQuestionDao questionnaireQuestionDao;

    @Override
    public List<QuestionnaireQuestion> listQuestionnaireQuestion(QuestionnaireQuestionQuery query) {
        return questionnaireQuestionDao.listQuestionnaireQuestion(query);
    }

    @Override
    public QuestionnaireQuestion getQuestionnaireQuestion(String questionID) {
        // For an id that matches no row, a MyBatis single-row select gives null, and that null is
        // returned to the caller.
        return questionnaireQuestionDao.getQuestionnaireQuestion(questionID);
    }

    @Override
    public void updateQuestionnaireQuestionBasic(QuestionnaireQuestion question) {
        // Calls the same mapper update as updateQuestionnaireQuestion below, so the two methods
        // behave alike.
        questionnaireQuestionDao.updateQuestionnaireQuestion(question);
    }

    @Override
    public void deleteQuestionnaireQuestion(String[] ids) {
        // Passes the whole id array to the mapper in one call.
        questionnaireQuestionDao.deleteQuestionnaireQuestion(ids);
    }

    @Override
    public void addQuestionnaireQuestion(QuestionnaireQuestion question) {
        // Hands the question to the mapper insert unchanged.
        questionnaireQuestionDao.addQuestionnaireQuestion(question);
    }

    @Override
    public void updateQuestionnaireQuestion(QuestionnaireQuestion question) {
        // Shares its mapper call with updateQuestionnaireQuestionBasic above.
        questionnaireQuestionDao.updateQuestionnaireQuestion(question);
    }
}
