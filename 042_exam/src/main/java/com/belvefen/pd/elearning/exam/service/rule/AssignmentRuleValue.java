/*
 * A drawing rule's dimension name and the value matched with it.
 */
package com.belvefen.pd.elearning.exam.service.rule;

import lombok.Data;

@Data
public class AssignmentRuleValue {

    private String ruleValue;
    private String ruleName;
}
