/*
 * A flat record of one exam-history entry: the exam's name, dates and IDs, the examinee paper, an
 * attempt count and a current count, the score, a pass flag and two state codes. Every field is a
 * wrapper type or a reference, so anything not set reads as null.
 */
package com.belvefen.pd.elearning.exam.web.model;

import java.util.Date;

public class ExamHistoryModel {
	private String examName;
	private Integer examNum;
	private Integer examNumNow;
	/**
	 * Whole-number score. It stays null until it is set.
	 */
	private Integer score;
	private Date examStartDate;
	private Date examEndDate;
	private String examineePaperID;
	/**
	 * Date-valued and named as it stands. It is kept separate from examStartDate and examEndDate.
	 */
	private Date stateAnwserDate;
	/**
	 * An Integer code rather than a boolean.
	 */
	private Integer showAnswer;
	private String examID;
	private String paperID;
	/**
	 * A Boolean read through getIsPass. By bean naming rules the property is therefore named
	 * isPass, and it can be null as well as true or false.
	 */
	private Boolean isPass;
	private Integer examineeExamState;
	
	public Integer getExamineeExamState() {
		return examineeExamState;
	}
	public void setExamineeExamState(Integer examineeExamState) {
		this.examineeExamState = examineeExamState;
	}
	public Date getStateAnwserDate() {
		return stateAnwserDate;
	}
	public void setStateAnwserDate(Date stateAnwserDate) {
		this.stateAnwserDate = stateAnwserDate;
	}
	public Date getExamStartDate() {
		return examStartDate;
	}
	public void setExamStartDate(Date examStartDate) {
		this.examStartDate = examStartDate;
	}
	public Date getExamEndDate() {
		return examEndDate;
	}
	public void setExamEndDate(Date examEndDate) {
		this.examEndDate = examEndDate;
	}
	public Integer getExamNumNow() {
		return examNumNow;
	}

	public void setExamNumNow(Integer examNumNow) {
		this.examNumNow = examNumNow;
	}

	public String getExamineePaperID() {
		return examineePaperID;
	}

	public void setExamineePaperID(String examineePaperID) {
		this.examineePaperID = examineePaperID;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public Integer getExamNum() {
		return examNum;
	}

	public void setExamNum(Integer examNum) {
		this.examNum = examNum;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}
	public Integer getShowAnswer() {
		return showAnswer;
	}

	public void setShowAnswer(Integer showAnswer) {
		this.showAnswer = showAnswer;
	}

	public String getExamID() {
		return examID;
	}
	public void setExamID(String examID) {
		this.examID = examID;
	}
	public String getPaperID() {
		return paperID;
	}
	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}
	public Boolean getIsPass() {
		return isPass;
	}
	public void setIsPass(Boolean isPass) {
		this.isPass = isPass;
	}
	
	
	

}
