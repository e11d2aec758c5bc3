/*
 * Base data for every answer item: its own ID, the question it belongs to and its sort number.
 */
package com.belvefen.pd.elearning.exam.service.question.item;

/**
 * 填空题：每一个填空作为一个QuestionItem
 *
 */
public class QuestionItem {
	/**
	 * Scoring compares this ID with the item ID that the examinee submitted.
	 */
	private String itemID;
	/**
	 * 题目ID
	 */
	private String questionID;
	/**
	 * 排序号
	 */
	private Integer orderNum;

	public String getQuestionID() {
		return questionID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	
	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}


}
