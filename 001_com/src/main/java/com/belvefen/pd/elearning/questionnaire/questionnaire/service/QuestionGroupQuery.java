/*
 * Search criteria for question groups: a questionnaire id, a question name and a question type, on
 * top of the shared Query base.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionGroupQuery extends Query {

    private String searchQuestionnaireID;
    private String searchQuestionName;
    private String searchQuestionType;

}
