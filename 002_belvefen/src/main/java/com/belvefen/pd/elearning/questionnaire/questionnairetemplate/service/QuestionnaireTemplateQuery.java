/*
 * Adds two Integer filters to Query<QuestionnaireTemplate>; because both are boxed, either can be
 * left null.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireTemplateQuery extends Query<QuestionnaireTemplate> {

    private Integer searchIsDefault;
    private Integer searchTemplateType;

}
