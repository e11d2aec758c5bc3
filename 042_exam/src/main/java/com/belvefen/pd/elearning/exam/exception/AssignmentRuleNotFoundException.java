/*
 * Checked exception signalling that no member assignment rule was found, so callers must catch or
 * declare it.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 成员划分规则未找到异常
 * 
 */
public class AssignmentRuleNotFoundException extends Exception{

	private static final long serialVersionUID = -2390541575267842808L;

	/**
	 * All four constructors delegate to Exception unchanged, keeping message and cause reachable
	 * via getMessage and getCause.
	 */
	public AssignmentRuleNotFoundException() {
		super();
	}

	public AssignmentRuleNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public AssignmentRuleNotFoundException(String message) {
		super(message);
	}

	public AssignmentRuleNotFoundException(Throwable cause) {
		super(cause);
	}
	
}
