/*
 * Flattens an exam's identity, type and date range from a held Exam into bean properties, and adds
 * two counts, examNum and submitNum, that are stored on this model.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.service.exam.Exam;

import java.util.Date;

public class ProcessManageModel {
	
	/**
	 * Created in the constructor and exposed by no getter or setter, so exam data enters and
	 * leaves only through the forwarding accessors below.
	 */
	private Exam exam;
	
	/**
	 * Both counts are plain Integers set by the caller; nothing here derives one from the other or
	 * from the Exam.
	 */
	private Integer examNum;
	
	private Integer submitNum;

	public Integer getExamNum() {
		return examNum;
	}

	public void setExamNum(Integer examNum) {
		this.examNum = examNum;
	}

	public Integer getSubmitNum() {
		return submitNum;
	}

	public void setSubmitNum(Integer submitNum) {
		this.submitNum = submitNum;
	}
	
	 public ProcessManageModel(){
		  exam = new Exam();
	 }

	public String getExamID() {
		return exam.getExamID();
	}

	public void setExamID(String examID) {
		exam.setExamID(examID);
	}

	public String getExamName() {
		return exam.getExamName();
	}

	public void setExamName(String examName) {
		exam.setExamName(examName);
	}

	public Integer getExamType() {
		return exam.getExamType();
	}

	public void setExamType(Integer examType) {
		exam.setExamType(examType);
	}

	public Date getExamStartDate() {
		return exam.getExamStartDate();
	}

	public void setExamStartDate(Date examStartDate) {
		exam.setExamStartDate(examStartDate);
	}

	public Date getExamEndDate() {
		return exam.getExamEndDate();
	}

	public void setExamEndDate(Date examEndDate) {
		exam.setExamEndDate(examEndDate);
	}
	
	
}
