/*
 * Single-answer counterpart: exposes one correct item and scores one examinee answer item against
 * it.
 */
package com.belvefen.pd.elearning.exam.service.question;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;

public interface SingleRightAnswer<T extends QuestionItem> {
  T rightAnswer();

  Integer answerScore(ExamineeAnswerItem items);
}
