/*
 * Stores one user's practice history for one question within an exercise and category: counts of
 * right and wrong answers, the last result and its date, and whether this is the question in
 * progress. Besides the keys, questionContent and exerciseName carry text.
 * ExerciseService.listExerciseRecord and getLastExerciseRecord return these records.
 */
package com.belvefen.pd.elearning.exam.service.exercise;

import java.util.Date;

public class ExerciseRecord {
	
	/**
	 * 回答正确
	 */
	public static final int ANSWER_RESULT_RIGHT = 1;
	/**
	 * 回答错误
	 */
	public static final int ANSWER_RESULT_WRONG = 2;
	
	private String recordID;
	private String exerciseID;
	private String exerciseCategoryID;
	private String questionID;
	/**
	 * The Integer counters start null, not zero, so code that adds to them must handle null first;
	 * for example, unboxing a null rightNum in rightNum + 1 throws NullPointerException.
	 */
	private Integer rightNum;
	private Integer wrongNum;
	/**
	 * This is a primitive boolean, so a new record starts as false and can never be null, unlike
	 * the counters.
	 */
	private boolean currentQuestion;
	/**
	 * The class's result codes are ANSWER_RESULT_RIGHT = 1 and ANSWER_RESULT_WRONG = 2; this
	 * Integer stays null until set.
	 */
	private Integer lastAnswerResult;
	private Date lastAnswerDate;
	private String userAssociateID;

	private String questionContent;
	private String exerciseName;
	
	public String getRecordID() {
		return recordID;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	public String getExerciseID() {
		return exerciseID;
	}
	
	public void setExerciseID(String exerciseID) {
		this.exerciseID = exerciseID;
	}
	
	public String getExerciseCategoryID() {
		return exerciseCategoryID;
	}
	
	public void setExerciseCategoryID(String exerciseCategoryID) {
		this.exerciseCategoryID = exerciseCategoryID;
	}
	
	public String getQuestionID() {
		return questionID;
	}
	
	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}
	
	public Integer getRightNum() {
		return rightNum;
	}
	
	public void setRightNum(Integer rightNum) {
		this.rightNum = rightNum;
	}
	
	public Integer getWrongNum() {
		return wrongNum;
	}
	
	public void setWrongNum(Integer wrongNum) {
		this.wrongNum = wrongNum;
	}

	public boolean isCurrentQuestion() {
		return currentQuestion;
	}
	
	public void setCurrentQuestion(boolean currentQuestion) {
		this.currentQuestion = currentQuestion;
	}

	public Integer getLastAnswerResult() {
		return lastAnswerResult;
	}

	public void setLastAnswerResult(Integer lastAnswerResult) {
		this.lastAnswerResult = lastAnswerResult;
	}

	public String getUserAssociateID() {
		return userAssociateID;
	}

	public void setUserAssociateID(String userAssociateID) {
		this.userAssociateID = userAssociateID;
	}

	public Date getLastAnswerDate() {
		return lastAnswerDate;
	}

	public void setLastAnswerDate(Date lastAnswerDate) {
		this.lastAnswerDate = lastAnswerDate;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getExerciseName() {
		return exerciseName;
	}

	public void setExerciseName(String exerciseName) {
		this.exerciseName = exerciseName;
	}
	
	

}
