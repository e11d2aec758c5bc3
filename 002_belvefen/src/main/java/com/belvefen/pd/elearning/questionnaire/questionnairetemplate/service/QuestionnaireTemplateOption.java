/*
 * Lombok record of one template option; isOtherWrite as an Integer and otherWriteB as a Boolean
 * sit side by side, and nothing here keeps them in step.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireTemplateOption {

    private String optionOrder;
    private String optionInfo;
    private String optionID;
    private Integer isOtherWrite;
    private String questionID;
    private Double optionScore;
    private Boolean otherWriteB;

}
