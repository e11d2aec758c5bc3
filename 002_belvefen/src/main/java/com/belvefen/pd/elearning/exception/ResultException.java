package com.belvefen.pd.elearning.exception;

/**
 * A request could not be served; the message is shown to the caller (the basic module's exception).
 */
public class ResultException extends com.belvefen.pd.elearning.basic.exception.ResultException {

    private static final long serialVersionUID = 1L;

    public ResultException(String message) {
        super(message);
    }
}
