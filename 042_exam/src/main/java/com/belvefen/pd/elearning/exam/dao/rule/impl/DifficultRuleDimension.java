/*
 * Rule dimension that filters questions by their DIFFICULT column; it needs no extra table or
 * join, so table() and constraint() return null and RuleSqlBuilder skips both.
 */
package com.belvefen.pd.elearning.exam.dao.rule.impl;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;

import org.springframework.stereotype.Component;

/**
 * 难度规则
 */
@Component
public class DifficultRuleDimension implements RuleDimension {
    @Override
    public String ruleName() {
        return "Difficult";
    }

    @Override
    public String[] table() {
        return null;
    }

    @Override
    public String constraint() {
        return null;
    }

    @Override
    public String condition() {
        return "q.DIFFICULT = #{value}";
    }
}
