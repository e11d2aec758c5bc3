/*
 * A case-analysis question that reuses MultipleFillQuestion entirely and only reports its own
 * type.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;

import java.util.List;

/**
 * 案例分析题:分为题目描述部分，填空部分，最终将填空部分作为一个列表
 * 单个填空转换成{@link FillItem}
 *
 */
public class CaseAnswerQuestion extends MultipleFillQuestion {
	public CaseAnswerQuestion() {
		this(null);
	}
	public CaseAnswerQuestion(Question question) {
		super(question);
	}

	/**
	 * The inherited sort leaves the list untouched, so the right answer comes back in its stored
	 * order, and scoring still returns null as in the parent.
	 */
	@Override
	public List<FillItem> rightAnswer() {
		//排序答案项目
		sort(super.getRightAnswer());
		return super.getRightAnswer();
	}

	@Override
	public QuestionType getType() {
		return QuestionType.CASE_ANSWER;
	}
}
