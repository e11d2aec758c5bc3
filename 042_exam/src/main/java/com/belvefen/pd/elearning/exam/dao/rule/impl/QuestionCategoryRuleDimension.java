/*
 * Rule dimension that joins EXAM_QUESTION_CATEGORY to q on CATEGORY_ID and keeps questions of the
 * given category; RuleSqlBuilder renames the condition's #{value} to an indexed paramMap key.
 */
package com.belvefen.pd.elearning.exam.dao.rule.impl;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;

import org.springframework.stereotype.Component;

/**
 * 题目类别规则
 */
@Component
public class QuestionCategoryRuleDimension implements RuleDimension {
    @Override
    public String ruleName() {
        return "QuestionCategory";
    }

    @Override
    public String[] table() {
        return new String[]{"EXAM_QUESTION_CATEGORY qc"};
    }

    @Override
    public String constraint() {
        return "q.CATEGORY_ID = qc.CATEGORY_ID";
    }

    @Override
    public String condition() {
        return "qc.CATEGORY_ID = #{value}";
    }
}
