/*
 * Checked exception type whose constructors pass message and cause straight to Exception, so a
 * method that throws it must declare it or its callers must catch it.
 */
package com.belvefen.pd.elearning.classes.classesbasic.exception;

public class ClassNumException extends Exception{

	private static final long serialVersionUID = 5609101013519467697L;

	public ClassNumException() {
	}

	public ClassNumException(String message,Throwable cause) {
	    super(message, cause);
	}

	public ClassNumException(String message) {
	    super(message);
	}

	public ClassNumException(Throwable cause) {
	    super(cause);
	}
}
