/*
 * Rule dimension that keeps questions carrying a tag with the given name: it adds two tables,
 * links q to EXAM_QUESTION_TAG and that to TAG in one constraint, and matches t.TAG_NAME.
 */
package com.belvefen.pd.elearning.exam.dao.rule.impl;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;

import org.springframework.stereotype.Component;

/**
 * 题目标签规则
 */
@Component
public class QuestionTagRuleDimension implements RuleDimension {
    @Override
    public String ruleName() {
        return "QuestionTag";
    }

    @Override
    public String[] table() {
        return new String[]{"EXAM_QUESTION_TAG qt", "TAG t"};
    }

    @Override
    public String constraint() {
        return "q.QUESTION_ID = qt.QUESTION_ID AND t.TAG_ID=qt.TAG_ID";
    }

    @Override
    public String condition() {
        return "t.TAG_NAME = #{value}";
    }
}
