/*
 * Adds three filters to the raw Query type, so the element type of its results is not checked.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TemplateQuestionGroupQuery extends Query {

    private String searchQuestionName;
    private Integer searchQuestionType;
    private String searchTemplateID;

}
