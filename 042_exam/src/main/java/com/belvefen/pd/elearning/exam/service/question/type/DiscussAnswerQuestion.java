/*
 * A discussion question that reuses MultipleFillQuestion and reports its own type; it gets no
 * automatic score because the inherited answerScore overloads return null.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;

import java.util.List;

/**
 * 讨论题：不自动计算考试成绩
 *
 */
public class DiscussAnswerQuestion extends MultipleFillQuestion {
	public DiscussAnswerQuestion() {
		this(null);
	}
	public DiscussAnswerQuestion(Question question) {
		super(question);
	}

	/**
	 * The inherited sort does nothing, so the blanks keep their stored order.
	 */
	@Override
	public List<FillItem> rightAnswer() {
		//排序答案项目
		sort(super.getRightAnswer());
		return super.getRightAnswer();
	}

	@Override
	public QuestionType getType() {
		return QuestionType.DISCUSS_ANSWER;
	}
}
