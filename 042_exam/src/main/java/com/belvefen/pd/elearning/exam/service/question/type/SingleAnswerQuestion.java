/*
 * A single-choice question: the right answer is picked from the option list, and a submission
 * earns the full question score only on an exact ID match.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.exception.NoRightAnswerException;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;

import java.util.List;

/**
 * 单选题
 *
 */
public class SingleAnswerQuestion extends ChoiceQuestion implements SingleRightAnswer<OptionItem> {
	
	public SingleAnswerQuestion(){
		this(null);
	}
	public SingleAnswerQuestion(Question question) {
		super(question);
	}

	/**
	 * Returns the first option flagged right in list order, ignoring any later flagged ones, and
	 * throws NoRightAnswerException if none is flagged.
	 */
	@Override
	public OptionItem rightAnswer() {
		List<OptionItem> os = getOptionItems();
		for (OptionItem o : os) {
			if(o.isRightAnwser()){
				return o;
			}
		}
		throw new NoRightAnswerException("试题没有正确答案：questionID="+super.getQuestionID());
	}

	/**
	 * All or nothing: if the right option has ID "b", a submitted "b" yields getScore() and any
	 * other ID yields 0.
	 */
	@Override
	public Integer answerScore(ExamineeAnswerItem answerItem) {
		OptionItem rightAnswer = this.rightAnswer();
		return rightAnswer.getItemID().equals(answerItem.getItemID()) ? super.getScore() : 0;
	}

	@Override
	public QuestionType getType() {
		return QuestionType.SINGLE_ANSWER;
	}

}
