/*
 * Checked exception signalling that repeating an exam is not allowed; callers must catch or
 * declare it.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 不允许重复考试
 * 
 */
public class RepeatExamNotAllowedException extends Exception{

	private static final long serialVersionUID = 3870483446495928247L;

	public RepeatExamNotAllowedException() {
		super();
	}

	/**
	 * The constructors mirror Exception's four forms, passing message and cause through unchanged.
	 */
	public RepeatExamNotAllowedException(String message, Throwable cause) {
		super(message, cause);
	}

	public RepeatExamNotAllowedException(String message) {
		super(message);
	}

	public RepeatExamNotAllowedException(Throwable cause) {
		super(cause);
	}
	
}
