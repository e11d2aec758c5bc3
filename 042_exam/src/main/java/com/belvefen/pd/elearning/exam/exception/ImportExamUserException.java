/*
 * Unchecked exception signalling that importing exam participants failed; it passes through
 * callers without throws clauses.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 导入考试人员失败
 * 
 */
public class ImportExamUserException extends RuntimeException{

	private static final long serialVersionUID = -931590776291602460L;

	public ImportExamUserException() {
		super();
	}

	/**
	 * Keeps the underlying failure as cause next to a descriptive message.
	 */
	public ImportExamUserException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImportExamUserException(String message) {
		super(message);
	}

	public ImportExamUserException(Throwable cause) {
		super(cause);
	}
	
}
