/*
 * A short-answer question whose right answer is a single FillItem rather than a list; everything
 * except the reported type comes from FillQuestion.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;

/**
 * 简答题：
 *
 */
public class ShortAnswerQuestion extends FillQuestion<FillItem> {
	public ShortAnswerQuestion() {
		this(null);
	}
	public ShortAnswerQuestion(Question question) {
		super(question);
	}

	@Override
	public QuestionType getType() {
		return QuestionType.SHORT_ANSWER;
	}
	
}
