/*
 * Search criteria for questionnaire select rules, narrowed by a single rule id.
 */
package com.belvefen.pd.elearning.questionnaireselectrule.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;

@Data
public class QuestionnaireSelectRuleQuery extends Query<QuestionnaireSelectRule> {

    private String searchId;
}
