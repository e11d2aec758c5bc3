/*
 * Unchecked exception signalling a question kind that is not supported, so it needs no throws
 * clause.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 
 * 不支持的题目异常
 * 
 */
public class UnsupportedQuestionException extends RuntimeException {

	private static final long serialVersionUID = -3314512492489619061L;

	/**
	 * Leaves message and cause unset; the other forms supply one or both.
	 */
	public UnsupportedQuestionException() {
		super();
	}

	public UnsupportedQuestionException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnsupportedQuestionException(String message) {
		super(message);
	}

	public UnsupportedQuestionException(Throwable cause) {
		super(cause);
	}

}
