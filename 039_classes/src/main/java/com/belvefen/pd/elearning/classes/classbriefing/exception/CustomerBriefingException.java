/*
 * Checked exception in the upload service contract; every constructor passes its arguments
 * straight to Exception, and the upload endpoint reports its message.
 */
package com.belvefen.pd.elearning.classes.classbriefing.exception;

public class CustomerBriefingException extends Exception {
    private static final long serialVersionUID = 1L;

    public CustomerBriefingException() {
	super();
    }

    public CustomerBriefingException(String message, Throwable cause, boolean enableSuppression,
										 boolean writableStackTrace) {
	super(message, cause, enableSuppression, writableStackTrace);
    }

    public CustomerBriefingException(String message, Throwable cause) {
	super(message, cause);
    }

    public CustomerBriefingException(String message) {
	super(message);
    }

    public CustomerBriefingException(Throwable cause) {
	super(cause);
    }

}
