/*
 * Checked exception whose four constructors hand message and cause to Exception unchanged, so any
 * method that throws it must declare it or handle it itself.
 */
package com.belvefen.pd.elearning.classes.classesbasic.exception;

public class ClassUserException extends Exception{
	private static final long serialVersionUID = -4312189002967194815L;
	public ClassUserException() {
	}

	public ClassUserException(String message,Throwable cause) {
	    super(message, cause);
	}

	public ClassUserException(String message) {
	    super(message);
	}

	public ClassUserException(Throwable cause) {
	    super(cause);
	}
}
