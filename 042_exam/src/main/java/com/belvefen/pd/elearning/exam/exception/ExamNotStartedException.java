/*
 * Unchecked exception signalling an exam that has not started; it needs no throws clause and
 * reports the exam concerned through getExamID.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 考试未开始
 * 
 */
public class ExamNotStartedException extends RuntimeException {

	private static final long serialVersionUID = -4485528245200225168L;

	/**
	 * Every constructor takes the exam ID first and assigns it once; nothing rejects null, so
	 * getExamID can return null.
	 */
	private final String examID;

	public ExamNotStartedException(String examID) {
		super();
		this.examID = examID;
	}

	public ExamNotStartedException(String examID, String message, Throwable cause) {
		super(message, cause);
		this.examID = examID;
	}

	public ExamNotStartedException(String examID, String message) {
		super(message);
		this.examID = examID;
	}

	public ExamNotStartedException(String examID, Throwable cause) {
		super(cause);
		this.examID = examID;
	}

	public String getExamID() {
		return examID;
	}

}
