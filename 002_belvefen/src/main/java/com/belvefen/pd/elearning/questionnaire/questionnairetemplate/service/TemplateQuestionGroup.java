package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A question group of a questionnaire template, listed with its questions as children.
 */
@Data
public class TemplateQuestionGroup {

    private String groupID;

    private String groupName;

    private String templateID;

    private List<QuestionnaireTemplateQuestion> children = new ArrayList<>();

    public void addQuestion(QuestionnaireTemplateQuestion question) {
        children.add(question);
    }
}
