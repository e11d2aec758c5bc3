package com.belvefen.pd.elearning.basic.message.notify.exception;

/**
 * A request to the message services that can't be carried out.
 */
public class MessageException extends Exception {
    private static final long serialVersionUID = 1L;

    public MessageException(String message) {
        super(message);
    }
}
