/*
 * Groups one question's id with two lists: its options and its subjective questions. The options
 * use the questionnaire module's QuestionOption type. The subjective questions use the Question
 * type of this module's Feign client package. The fields start out null, so callers set both lists
 * before reading them.
 */
package com.belvefen.pd.elearning.classes.classassessment.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionOption;
import java.util.List;

/**
 * Value object of its callers: the fields they read and set.
 */
public class QuestionModel {

    private String questionId;
    private List<QuestionOption> optionList;
    private List<Question> subjectiveQuestionList;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<QuestionOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOption> optionList) {
        this.optionList = optionList;
    }

    public List<Question> getSubjectiveQuestionList() {
        return subjectiveQuestionList;
    }

    public void setSubjectiveQuestionList(List<Question> subjectiveQuestionList) {
        this.subjectiveQuestionList = subjectiveQuestionList;
    }
}
