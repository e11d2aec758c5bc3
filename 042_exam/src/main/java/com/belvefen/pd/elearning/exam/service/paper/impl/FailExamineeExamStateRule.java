package com.belvefen.pd.elearning.exam.service.paper.impl;

import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.paper.ExamineeExamStateRule;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * An examinee whose marked paper did not pass has failed (state 3); checked after the pass rule.
 */
@Component
@Order(2)
public class FailExamineeExamStateRule implements ExamineeExamStateRule {

    @Override
    public int examineeExamState() {
        return 3;
    }

    @Override
    public boolean doRule(ExamineePaper examineePaper, Exam exam, Examinee examinee) {
        return true;
    }
}
