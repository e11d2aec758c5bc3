/*
 * Checked exception signalling that the maximum number of exam attempts has been reached.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 达到最大考试次数
 * 
 */
public class MaxExamNumException extends Exception{
	
	private static final long serialVersionUID = -4923591528300839572L;

	public MaxExamNumException() {
		super();
	}

	public MaxExamNumException(String message, Throwable cause) {
		super(message, cause);
	}

	public MaxExamNumException(String message) {
		super(message);
	}

	/**
	 * Cause-only form: the message becomes the cause's toString, or null without a cause.
	 */
	public MaxExamNumException(Throwable cause) {
		super(cause);
	}
	
}
