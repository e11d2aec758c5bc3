package com.belvefen.pd.elearning.basic.ouser.user.exception;

/**
 * Binding an account (mobile, e-mail) to a user failed; the message is shown to the caller.
 */
public class AccountBindingException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AccountBindingException(String message) {
        super(message);
    }
}
