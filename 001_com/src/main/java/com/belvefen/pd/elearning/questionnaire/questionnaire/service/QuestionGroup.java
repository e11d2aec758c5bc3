package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A question group of a questionnaire, listed with its questions as children.
 */
@Data
public class QuestionGroup {

    private String groupID;

    private String groupName;

    private String questionnaireID;

    private List<QuestionnaireQuestion> children = new ArrayList<>();

    public void addChildren(QuestionnaireQuestion question) {
        children.add(question);
    }
}
