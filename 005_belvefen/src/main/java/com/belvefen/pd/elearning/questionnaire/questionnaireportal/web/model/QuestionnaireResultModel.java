package com.belvefen.pd.elearning.questionnaire.questionnaireportal.web.model;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;

import java.util.List;

import lombok.Data;

/**
 * A user's answers to one questionnaire, as the portal submits them.
 */
@Data
public class QuestionnaireResultModel {

    private String questionnaireID;

    private List<QuestionnaireResultDetail> resultList;
}
