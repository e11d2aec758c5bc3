/*
 * A themed short-answer question built from several fill items; it inherits storage and the
 * null-returning scoring of MultipleFillQuestion and changes only its type.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;

import java.util.List;

/**
 * 主题简答题：
 *
 */
public class ThemeShortAnswerQuestion extends MultipleFillQuestion {
	public ThemeShortAnswerQuestion() {
		this(null);
	}
	public ThemeShortAnswerQuestion(Question question) {
		super(question);
	}

	/**
	 * Returns the stored fill items in their stored order, since the inherited sort does nothing.
	 */
	@Override
	public List<FillItem> rightAnswer() {
		//排序答案项目
		sort(super.getRightAnswer());
		return super.getRightAnswer();
	}

	@Override
	public QuestionType getType() {
		return QuestionType.THEME_SHORT_ANSWER;
	}
}
