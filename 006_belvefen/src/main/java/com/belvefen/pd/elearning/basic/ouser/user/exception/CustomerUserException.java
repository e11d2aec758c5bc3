package com.belvefen.pd.elearning.basic.ouser.user.exception;

/**
 * A user or account rule was broken; the message is shown to the caller.
 */
public class CustomerUserException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CustomerUserException(String message) {
        super(message);
    }
}
