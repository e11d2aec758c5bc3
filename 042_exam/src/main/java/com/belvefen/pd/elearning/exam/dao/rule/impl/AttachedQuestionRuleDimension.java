/*
 * Rule dimension that limits drawn questions to those linked to a given paper: it joins
 * EXAM_ATTACHED_PAPER_QUESTION to q by question ID and filters on its PAPER_ID, which the caller
 * supplies through paramMap.
 */
package com.belvefen.pd.elearning.exam.dao.rule.impl;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;

import org.springframework.stereotype.Component;

/**
 * 随卷规则
 */
@Component
public class AttachedQuestionRuleDimension  implements RuleDimension {
    @Override
    public String ruleName() {
        return "AttachedQuestion";
    }

    @Override
    public String[] table() {
        return new String[]{"EXAM_ATTACHED_PAPER_QUESTION apq"};
    }

    @Override
    public String constraint() {
        return "q.QUESTION_ID = apq.QUESTION_ID";
    }

    @Override
    public String condition() {
        return "apq.PAPER_ID = #{value}";
    }
}
