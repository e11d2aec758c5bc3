/*
 * Describes one selectable option of a choice question and marks whether it belongs to the correct
 * answer and, for choice-fill questions, its place in the correct sequence.
 */
package com.belvefen.pd.elearning.exam.service.question.item;

public class OptionItem extends QuestionItem{
	/**
	 * Values meant for itemType, telling a text option from an image option.
	 */
	public static final int ITEM_TYPE_TEXT = 1;
	public static final int ITEM_TYPE_IMAGE = 2;
	/**
	 * Read by the rightAnswer methods of the choice question types to build the correct answer.
	 */
	private boolean rightAnwser;//是否是正确答案
	private Integer itemType;
	private String imageID;
	private String itemContent;
	/**
	 * Read by ChoiceFillQuestion's comparator to order the right answers, with lower numbers
	 * first.
	 */
	private Integer rightAnswerOrderNum;

	public String getImageID() {
		return imageID;
	}

	public void setImageID(String imageID) {
		this.imageID = imageID;
	}

	public String getItemContent() {
		return itemContent;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}

	public boolean isRightAnwser() {
		return rightAnwser;
	}

	public void setRightAnwser(boolean rightAnwser) {
		this.rightAnwser = rightAnwser;
	}

	public Integer getItemType() {
		return itemType;
	}

	public void setItemType(Integer itemType) {
		this.itemType = itemType;
	}

	public Integer getRightAnswerOrderNum() {
		return rightAnswerOrderNum;
	}

	public void setRightAnswerOrderNum(Integer rightAnswerOrderNum) {
		this.rightAnswerOrderNum = rightAnswerOrderNum;
	}

}
