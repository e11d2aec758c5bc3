/*
 * Compares an examinee paper's score with the pass score of the paper it was set from, reading
 * that paper through PaperService; the Order annotation places this rule ahead of the fail rule of
 * order 2.
 */
package com.belvefen.pd.elearning.exam.service.paper.impl;

import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.paper.ExamineeExamStateRule;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * An examinee whose marked paper reaches the paper's pass score has passed (state 2).
 */
@Component
@Order(1)
public class PassExamineeExamStateRule implements ExamineeExamStateRule {

    @Autowired
    private PaperService paperService;

    @Override
    public int examineeExamState() {
        return 2;
    }

    @Override
    public boolean doRule(ExamineePaper examineePaper, Exam exam, Examinee examinee) {
        // The paper must exist, because its pass score is read.
        Paper paper = paperService.getPaper(examineePaper.getPaperID());
        // A null score counts as 0, and with no pass score the rule never matches; for example,
        // pass score 60 matches a score of 60 but not 59, and pass score 0 matches an unmarked
        // paper.
        int score = examineePaper.getScore() == null ? 0 : examineePaper.getScore();
        return paper.getPassScore() != null && score >= paper.getPassScore();
    }
}
