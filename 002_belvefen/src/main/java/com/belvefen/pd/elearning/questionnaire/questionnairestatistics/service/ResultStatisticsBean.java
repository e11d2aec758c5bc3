/*
 * Lombok record of one answer row for statistics, joining the question, the answer and option text
 * with the answering user and organization.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ResultStatisticsBean {

    private String questionID;
    private String userAnswer;
    private String name;
    private String organizationName;
    private Date submitDate;
    private String userID;
    private String optionInfo;
    private String userOption;
    private String organizationId;

}
