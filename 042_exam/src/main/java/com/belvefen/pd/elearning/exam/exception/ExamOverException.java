/*
 * Unchecked exception signalling an exam that has already ended, reporting the exam concerned
 * through getExamID.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 考试已结束
 * 
 */
public class ExamOverException extends RuntimeException {

	private static final long serialVersionUID = -8879683309661718252L;
	
	/**
	 * Set once in each constructor; a null exam ID is stored as is.
	 */
	private final String examID;
	
	public ExamOverException(String examID) {
		super();
		this.examID = examID;
	}
	
	public ExamOverException(String examID, String message, Throwable cause) {
		super(message, cause);
		this.examID = examID;
	}

	public ExamOverException(String examID, String message) {
		super(message);
		this.examID = examID;
	}

	public ExamOverException(String examID, Throwable cause) {
		super(cause);
		this.examID = examID;
	}

	public String getExamID() {
		return examID;
	}
	
}
