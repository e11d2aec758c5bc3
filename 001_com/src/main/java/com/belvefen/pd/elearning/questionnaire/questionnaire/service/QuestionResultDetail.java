/*
 * One user's answer to one question: the score got, the question type, the answer text and the
 * chosen option.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionResultDetail {

    private String questionID;
    private Double getScore;
    private Integer questionType;
    private String userID;
    private String userAnswer;
    private String userOption;

}
