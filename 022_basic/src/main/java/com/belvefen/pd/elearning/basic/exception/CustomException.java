package com.belvefen.pd.elearning.basic.exception;

/**
 * A school department or sync rule was broken; the message is shown to the caller.
 */
public class CustomException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CustomException(String message) {
        super(message);
    }
}
