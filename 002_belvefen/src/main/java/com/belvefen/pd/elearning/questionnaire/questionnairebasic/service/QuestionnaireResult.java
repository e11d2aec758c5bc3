/*
 * Lombok record of one user's result for one questionnaire. For the field getScore, Lombok
 * generates getGetScore and setGetScore, and callers must use those names.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireResult {

    private String questionnaireID;
    private String userID;
    private Integer submitState;
    private UserOrgInfo userOrgInfo;
    private String resultID;
    private Date submitDate;
    private Double getScore;

}
