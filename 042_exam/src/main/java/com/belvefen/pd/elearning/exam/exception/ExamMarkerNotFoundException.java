/*
 * Checked exception signalling a missing exam marker; methods that throw it must declare it.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 批卷人不存在异常
 * 
 */
public class ExamMarkerNotFoundException extends Exception {

	private static final long serialVersionUID = 7696042285774200143L;

	public ExamMarkerNotFoundException() {
		super();
	}

	/**
	 * Wraps an underlying failure under its own message, so the original stack trace stays
	 * reachable through getCause.
	 */
	public ExamMarkerNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExamMarkerNotFoundException(String message) {
		super(message);
	}

	public ExamMarkerNotFoundException(Throwable cause) {
		super(cause);
	}

}
