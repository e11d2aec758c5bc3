package com.belvefen.pd.elearning.basic.resource.exception;

/**
 * A resource that can't be stored as asked (a title already taken, a missing file).
 */
public class CustomerResourceException extends Exception {
    private static final long serialVersionUID = 1L;

    public CustomerResourceException(String message) {
        super(message);
    }
}
