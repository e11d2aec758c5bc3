/*
 * Exposes the list of correct items of a multiple-answer question and scores an examinee's
 * selected items against them.
 */
package com.belvefen.pd.elearning.exam.service.question;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;

import java.util.List;

public interface MultipleRightAnswer<T extends QuestionItem> {
    List<T> rightAnswer();

    /**
     * Overload without the match flag, so implementations choose which matching rule applies.
     */
    Integer answerScore(ExamineeAnswerItem[] items);
    
    /**
     * @param isFullMatch 是否完全匹配才予计分：true-完全匹配，否则为不完全匹配
     */
    Integer answerScore(ExamineeAnswerItem[] items, Boolean isFullMatch);
}
