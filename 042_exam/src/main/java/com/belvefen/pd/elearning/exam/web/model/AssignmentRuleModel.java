package com.belvefen.pd.elearning.exam.web.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The drawing rule of a paper as the page posts it: one rule model a line.
 */
@Data
public class AssignmentRuleModel {

    private String paperID;
    private List<RuleModel> ruleModelList = new ArrayList<>();
}
