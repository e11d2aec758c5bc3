package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import lombok.Data;

/**
 * A user with the number of the given questionnaires that the user has submitted.
 */
@Data
public class QuestionnaireJoinExtend {

    private String userID;

    private Double joinExtend;
}
