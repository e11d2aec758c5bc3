/*
 * One user's study totals: exercises done, exams taken and exams passed, as filled by the
 * statistics queries.
 */
package com.belvefen.pd.elearning.exam.service.statistic;

public class StudyStatisticBean {

	private String userID;
	
	/**
	 * The service's merge copies only this count from exercise rows onto exam rows; it sets no
	 * other field.
	 */
	private Integer exerciseNum;
	
	private Integer examNum;
	
	private Integer examPassNum;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Integer getExerciseNum() {
		return exerciseNum;
	}

	public void setExerciseNum(Integer exerciseNum) {
		this.exerciseNum = exerciseNum;
	}

	public Integer getExamNum() {
		return examNum;
	}

	public void setExamNum(Integer examNum) {
		this.examNum = examNum;
	}

	public Integer getExamPassNum() {
		return examPassNum;
	}

	public void setExamPassNum(Integer examPassNum) {
		this.examPassNum = examPassNum;
	}
	
	
}
