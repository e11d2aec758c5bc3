/*
 * One question of a questionnaire: its type, text, id, group, order, score and average score, its
 * creator and date, a target id, and its options as a list.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireQuestion {

    private Integer questionType;
    private String questionName;
    private String questionID;
    private String groupID;
    private List<QuestionnaireOption> questionnaireOptionList;
    private Double individualScores;
    private Integer questionOrder;
    private String questionnaireID;
    private Date createDate;
    private String createUser;
    private Double individualAvgScores;
    private String targetID;

}
