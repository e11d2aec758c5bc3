/*
 * A multiple-choice question in which the right answer is every option flagged right, and a
 * submission earns the full score only when it names all of them. Both answerScore overloads build
 * the right list, check the answer count and then look up each right option's ID in the submission
 * through isRightAnswer.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.exception.NoRightAnswerException;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题
 *
 */
public class MultipleAnswerQuestion extends ChoiceQuestion implements MultipleRightAnswer<OptionItem> {
	
	public MultipleAnswerQuestion() {
		this(null);
	}
	public MultipleAnswerQuestion(Question question) {
		super(question);
	}


	/**
	 * Keeps the order of the option list; an empty result throws NoRightAnswerException, so a
	 * question with no flagged option cannot be scored.
	 */
	@Override
	public List<OptionItem> rightAnswer() {
		
		List<OptionItem> os = getOptionItems();
		List<OptionItem> rightAnswerList = new ArrayList<>(os.size());
		for (OptionItem o : os) {
			if(o.isRightAnwser()){
				rightAnswerList.add(o);
			}
		}
		if(rightAnswerList.isEmpty()){
			throw new NoRightAnswerException("需要至少有一个正确答案：questionID="+super.getQuestionID());
		}
		return rightAnswerList;
	}

	@Override
	public Integer answerScore(ExamineeAnswerItem[] answerItems) {
		List<OptionItem> rightAnswer = this.rightAnswer();
		//判断答案数量是否一致
		if(rightAnswer.size() != answerItems.length){
			return 0;
		}
		// Example: with right options {A, C}, the submission {C, A} scores, {A, B} gives 0 because
		// C is missing, and {A} gives 0 on the count check.
		for (OptionItem optionItem : rightAnswer) {
			//判断答案中是否包含自定义的答案
			if(!isRightAnswer(optionItem, answerItems)){
				return 0;
			}
		}
		return super.getScore();
	}
	@Override
	public QuestionType getType() {
		return QuestionType.MULTIPLE_ANSWER;
	}
	/**
	 * Linear search by item ID, so the order of the submission does not matter.
	 */
	public boolean isRightAnswer(QuestionItem item, ExamineeAnswerItem[] answerItems){
		for (ExamineeAnswerItem answerItem : answerItems) {
			if(answerItem.getItemID().equals(item.getItemID())){
				return true;
			}
		}
		return false;
	}

	/**
	 * The count check here also passes a submission that is longer than the whole option list.
	 * Example with 2 right options out of 4: 2 answers go on to the ID check, 3 answers give 0,
	 * and 5 answers go on to the ID check.
	 */
	@Override
	public Integer answerScore(ExamineeAnswerItem[] answerItems, Boolean flag) {
		List<OptionItem> rightAnswer = this.rightAnswer();
		//判断答案数量是否一致
		if(!(rightAnswer.size() == answerItems.length || answerItems.length > getOptionItems().size())){
			return 0;
		}
		for (OptionItem optionItem : rightAnswer) {
			//判断答案中是否包含自定义的答案
			if(!isRightAnswer(optionItem, answerItems)){
				return 0;
			}
		}
		return super.getScore();
	}
}
