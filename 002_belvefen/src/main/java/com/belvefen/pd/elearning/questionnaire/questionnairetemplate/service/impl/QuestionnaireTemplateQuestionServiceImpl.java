/*
 * Service for the questions of questionnaire templates, built on QuestionnaireTemplateDao.
 * Listing, adding, reading, updating and deleting hand their arguments to the DAO unchanged.
 * Reordering is the one method with logic of its own. It reads a template's questions through the
 * same list query, moves one question in memory and then writes a new order number for every
 * question it read.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao.QuestionnaireTemplateDao;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireTemplateQuestionServiceImpl implements QuestionnaireTemplateQuestionService {

    @Autowired
    private QuestionnaireTemplateDao questionnaireTemplateDao;

    @Override
    public List<QuestionnaireTemplateQuestion> listQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestionQuery query) {
        return questionnaireTemplateDao.listQuestionnaireTemplateQuestion(query);
    }

    @Override
    public void deleteQuestionnaireTemplateQuestion(String[] ids) {
        questionnaireTemplateDao.deleteQuestionnaireTemplateQuestion(ids);
    }

    @Override
    public void addQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion question) {
        questionnaireTemplateDao.addQuestionnaireTemplateQuestion(question);
    }

    @Override
    public QuestionnaireTemplateQuestion getQuestionnaireTemplateQuestion(String questionID) {
        return questionnaireTemplateDao.getQuestionnaireTemplateQuestion(questionID);
    }

    /** Moves a question to the place of another one of the same template; the orders become 1..n again. */
    @Override
    public void updateQuestionOrderNum(String templateID, String questionID, String endQuestionID) {
        // The renumbering reaches only the questions this query returns, so whether it covers the
        // whole template depends on what the DAO does with a page size of -1.
        QuestionnaireTemplateQuestionQuery query = new QuestionnaireTemplateQuestionQuery();
        query.setSearchTemplateID(templateID);
        query.setPageSize(-1);
        // The result is copied into an ArrayList so remove and add work on whatever list the DAO
        // returns. The list's order is taken as the current order; the stored order numbers are
        // not read.
        List<QuestionnaireTemplateQuestion> questions = new ArrayList<>(questionnaireTemplateDao.listQuestionnaireTemplateQuestion(query));
        QuestionnaireTemplateQuestion moved = null;
        int target = -1;
        // One pass finds both the question to move and the index it is moved to. There is no
        // break, so a repeated ID resolves to its last match.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getQuestionID().equals(questionID)) {
                moved = questions.get(i);
            }
            if (questions.get(i).getQuestionID().equals(endQuestionID)) {
                target = i;
            }
        }
        // If either ID is unknown, the method returns before any order number is written.
        if (moved == null || target < 0) {
            return;
        }
        questions.remove(moved);
        // After the removal, adding at target puts the moved question at the index the end
        // question held. For example, in [A, B, C, D], moving A to C gives [B, C, A, D], and
        // moving D to B gives [A, D, B, C]. Equal IDs leave the list as it was.
        questions.add(target, moved);
        for (int i = 0; i < questions.size(); i++) {
            // Each question gets its position plus one, with one DAO call per question, so the old
            // numbers are rewritten even when nothing moved.
            questionnaireTemplateDao.updateQuestionOrder(questions.get(i).getQuestionID(), i + 1);
        }
    }

    @Override
    public void updateQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion question) {
        questionnaireTemplateDao.updateQuestionnaireTemplateQuestion(question);
    }
}
