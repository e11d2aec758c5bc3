/*
 * Rule dimension that filters questions by QUESTION_TYPE alone; with null table() and constraint()
 * it contributes only a WHERE condition to the query RuleSqlBuilder generates.
 */
package com.belvefen.pd.elearning.exam.dao.rule.impl;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;

import org.springframework.stereotype.Component;

/**
 * 题目类型规则
 */
@Component
public class QuestionTypeRuleDimension implements RuleDimension {
    @Override
    public String ruleName() {
        return "QuestionType";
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
        return "q.QUESTION_TYPE = #{value}";
    }
}
