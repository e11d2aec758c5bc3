/*
 * One option of a question: text, id, order, owning question, score, and the other-write flag held
 * both as Integer and as Boolean.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireOption {

    private String optionInfo;
    private String optionID;
    private String optionOrder;
    private String questionID;
    private Integer isOtherWrite;
    private Boolean otherWriteB;
    private Double optionScore;

}
