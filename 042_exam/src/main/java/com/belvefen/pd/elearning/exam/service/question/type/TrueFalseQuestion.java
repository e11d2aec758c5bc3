/*
 * A true/false question scored exactly like a single-choice one: the submitted option ID must
 * equal the first option flagged right, and only the type differs.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;

/**
 * 判断题
 *
 */
public class TrueFalseQuestion extends SingleAnswerQuestion {
	public TrueFalseQuestion() {
		this(null);
	}
	public TrueFalseQuestion(Question question) {
		super(question);
	}

	@Override
	public QuestionType getType() {
		return QuestionType.TRUE_FALSE;
	}
}
