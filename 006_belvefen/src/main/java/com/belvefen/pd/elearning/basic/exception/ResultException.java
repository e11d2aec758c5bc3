package com.belvefen.pd.elearning.basic.exception;

/**
 * A request could not be served; the message is shown to the caller.
 */
public class ResultException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ResultException(String message) {
        super(message);
    }
}
