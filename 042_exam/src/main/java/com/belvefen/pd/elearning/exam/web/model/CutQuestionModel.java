/*
 * Carries a request to jump between questions: a target question ID, a direction flag, the
 * category, source and exercise the question belongs to, and a question number.
 */
package com.belvefen.pd.elearning.exam.web.model;

public class CutQuestionModel {
	private String questionID;//导向的试题id
	/**
	 * A primitive boolean, so it reads false when the request does not set it.
	 */
	private boolean ifNext;//是否下一题
	private String categoryID;
	private String sourceID;
	private String exerciseID;
	/**
	 * An Integer, so it stays null until it is set.
	 */
	private Integer questionNum;
	
	
	public String getQuestionID() {
		return questionID;
	}
	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}
	public boolean isIfNext() {
		return ifNext;
	}
	public void setIfNext(boolean ifNext) {
		this.ifNext = ifNext;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public String getExerciseID() {
		return exerciseID;
	}
	public void setExerciseID(String exerciseID) {
		this.exerciseID = exerciseID;
	}
	public Integer getQuestionNum() {
		return questionNum;
	}
	public void setQuestionNum(Integer questionNum) {
		this.questionNum = questionNum;
	}
	public String getSourceID() {
		return sourceID;
	}
	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}
	
	
	
	

}
