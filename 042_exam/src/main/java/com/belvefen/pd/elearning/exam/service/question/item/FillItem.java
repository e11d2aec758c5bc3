/*
 * Holds one blank of a fill-style question: the expected answer text, the points for that blank
 * and its title, on top of the ID and sort number inherited from QuestionItem.
 */
package com.belvefen.pd.elearning.exam.service.question.item;

public class FillItem extends QuestionItem{
	private String rightAnswer;
	private Integer itemScore;
	private String itemTitle;

	public String getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public Integer getItemScore() {
		return itemScore;
	}

	public void setItemScore(Integer itemScore) {
		this.itemScore = itemScore;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

}
