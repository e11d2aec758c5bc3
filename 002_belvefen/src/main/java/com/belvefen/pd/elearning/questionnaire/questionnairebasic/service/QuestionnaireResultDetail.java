/*
 * Lombok record of one user's answer to one question, holding a single userAnswer and a
 * userAnswers array side by side; the field getScore yields getGetScore.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireResultDetail {

    private String questionID;
    private String userOption;
    private String userAnswer;
    private String[] userAnswers;
    private Integer questionType;
    private Double getScore;
    private String userID;
    private String resultID;
    private String organizationName;
    private String userName;

}
