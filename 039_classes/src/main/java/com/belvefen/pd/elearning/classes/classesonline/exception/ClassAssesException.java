/*
 * Checked exception, so callers must catch or declare it; its four constructors simply pass
 * message and cause on to Exception.
 */
package com.belvefen.pd.elearning.classes.classesonline.exception;

public class ClassAssesException extends Exception{
	
	private static final long serialVersionUID = -701627036917185842L;

	public ClassAssesException() {
        super();
    }

    public ClassAssesException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClassAssesException(String message) {
        super(message);
    }

    public ClassAssesException(Throwable cause) {
        super(cause);
    }

}
