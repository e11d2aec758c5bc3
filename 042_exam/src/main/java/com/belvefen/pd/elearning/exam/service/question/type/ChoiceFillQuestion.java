/*
 * A choice-fill question in which each blank is filled by picking an option, so a submission
 * scores only if it has the right options in the right order. rightAnswer takes the flagged
 * options from MultipleAnswerQuestion and sorts them by rightAnswerOrderNum. answerScore sorts the
 * submission by answerOrderNum with the same comparator and then compares the two lists position
 * by position.
 */
package com.belvefen.pd.elearning.exam.service.question.type;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.question.HasOrder;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择填空题：填空的选项从选择项中选择
 *
 */
public class ChoiceFillQuestion extends MultipleAnswerQuestion implements HasOrder<OptionItem>, MultipleRightAnswer<OptionItem> {
	
	public ChoiceFillQuestion() {
		this(null);
	}
	public ChoiceFillQuestion(Question question) {
		super(question);
	}

	@Override
	public List<OptionItem> rightAnswer() {
		// super.rightAnswer builds a new list, so sorting it does not reorder the option list
		// itself; it also throws when no option is flagged right.
		List<OptionItem> rightAnswer = super.rightAnswer();
		sort(rightAnswer);
		return rightAnswer;
	}
	

	private static RightAnswerComparator rightAnswerComparator = new RightAnswerComparator();
	@Override
	public void sort(List<OptionItem> items) {
		Collections.sort(items, rightAnswerComparator);
	}
	
	/**
	 * Orders option items by rightAnswerOrderNum and examinee items by answerOrderNum, both
	 * ascending; both arguments must be of the same kind, and any other type compares as equal.
	 */
	public static class RightAnswerComparator implements Comparator<Object>{

		@Override
		public int compare(Object o1, Object o2) {
			
			if( o1 instanceof OptionItem){
				OptionItem oi1 = (OptionItem) o1;
				OptionItem oi2 = (OptionItem) o2;
				if(oi1.getRightAnswerOrderNum() == oi2.getRightAnswerOrderNum()){
					return 0;
				}
				return oi1.getRightAnswerOrderNum() > oi2.getRightAnswerOrderNum()?1:-1;
			}else if(o1 instanceof ExamineeAnswerItem){
				ExamineeAnswerItem oi1 = (ExamineeAnswerItem) o1;
				ExamineeAnswerItem oi2 = (ExamineeAnswerItem) o2;
				if(oi1.getAnswerOrderNum() == oi2.getAnswerOrderNum()){
					return 0;
				}
				return oi1.getAnswerOrderNum() > oi2.getAnswerOrderNum()?1:-1;
			}
			return 0;
		}
		
	}

	@Override
	public QuestionType getType() {
		return QuestionType.CHOICE_FILL;
	}
	

	@Override
	public Integer answerScore(ExamineeAnswerItem[] answerItems) {
		List<OptionItem> rightAnswer = this.rightAnswer();
		if(rightAnswer.size() != answerItems.length){
			return 0;
		}
		//排序答案
		Arrays.sort(answerItems,rightAnswerComparator);
		// The caller's array is sorted in place. Example: right options A (order 1) and B (order
		// 2); a submission of B with answerOrderNum 2 and A with 1 sorts to A, B and earns the
		// full score, while swapping the two order numbers gives 0.
		for (int i = 0; i < answerItems.length; i++) {
			//判断答案中是否包含自定义的答案
			if(!rightAnswer.get(i).getItemID().equals(answerItems[i].getItemID())){
				return 0;
			}
		}
		return super.getScore();
	}
}
