/*
 * Checked exception signalling that an examinee could not be found; callers must catch or declare
 * it.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 考生不存在异常
 * 
 */
public class ExamineeNotFoundException extends Exception{

	private static final long serialVersionUID = -360933797974722577L;

	public ExamineeNotFoundException() {
		super();
	}

	public ExamineeNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExamineeNotFoundException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message defaults to the cause's toString, or null when the cause is
	 * null.
	 */
	public ExamineeNotFoundException(Throwable cause) {
		super(cause);
	}
	
}
