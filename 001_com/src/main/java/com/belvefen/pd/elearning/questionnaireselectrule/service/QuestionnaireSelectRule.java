package com.belvefen.pd.elearning.questionnaireselectrule.service;

import lombok.Data;

/**
 * A rule for drawing the users that a questionnaire asks: its title, description and the rule itself.
 */
@Data
public class QuestionnaireSelectRule {

    private String id;

    private String title;

    private String describe;

    private String rule;
}
