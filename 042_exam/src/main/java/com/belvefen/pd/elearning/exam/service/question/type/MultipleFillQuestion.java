/*
 * A fill-in question with several blanks whose right answer is a list of FillItem objects held by
 * FillQuestion. The case, discussion and themed short-answer types reuse it and change only the
 * reported type.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.HasOrder;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.FillItem;

import java.util.List;

/**
 * 填空题：
 * 单个填空转换成{@link FillItem}
 *
 */
public class MultipleFillQuestion extends FillQuestion<List<FillItem>> 
	implements MultipleRightAnswer<FillItem>, HasOrder<FillItem> {
	public MultipleFillQuestion() {
		this(null);
	}
	public MultipleFillQuestion(Question question) {
		super(question);
	}

	/**
	 * Sorts the stored list in place before returning it, so an overriding sort would reorder the
	 * stored blanks themselves.
	 */
	@Override
	public List<FillItem> rightAnswer() {
		//需要对填空列表中的列表重新排序
		sort(super.getRightAnswer());
		return super.getRightAnswer();
	}

	@Override
	public QuestionType getType() {
		return QuestionType.MULTIPLE_FILL;
	}
	/**
	 * Leaves the list order unchanged.
	 */
	@Override
	public void sort(List<FillItem> items) {
	}

	/**
	 * No automatic score: both overloads return null rather than 0.
	 */
	@Override
	public Integer answerScore(ExamineeAnswerItem[] answerItems) {
		return null;
	}

	@Override
	public Integer answerScore(ExamineeAnswerItem[] answerItems, Boolean haveWrongAnswer) {
		return null;
	}
	
}
