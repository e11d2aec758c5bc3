/*
 * Checked exception signalling that manual marking is not yet finished; callers must catch or
 * declare it.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 手动批卷未完成
 * 
 */
public class ManualMarkNotEndException extends Exception{

	private static final long serialVersionUID = -2751060425081799951L;

	public ManualMarkNotEndException() {
		super();
	}

	/**
	 * Carries both a message and the failure that caused it.
	 */
	public ManualMarkNotEndException(String message, Throwable cause) {
		super(message, cause);
	}

	public ManualMarkNotEndException(String message) {
		super(message);
	}

	public ManualMarkNotEndException(Throwable cause) {
		super(cause);
	}
	
}
