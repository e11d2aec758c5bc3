/*
 * Unchecked exception whose five constructors each pass their arguments unchanged to the matching
 * RuntimeException constructor, so no throws clause is needed.
 */
package com.belvefen.kduck.module.message.exception;

/**
 * 不支持的sender通道异常
 */
public class NotSupportSenderException extends RuntimeException {
    public NotSupportSenderException(){
        super();
    }
    public NotSupportSenderException(String message){
        super(message);
    }
    public NotSupportSenderException(String message, Throwable cause){
        super(message,cause);
    }
    public NotSupportSenderException(Throwable cause){
        super(cause);
    }
    /**
     * Passing false turns off recording of suppressed exceptions or filling of the stack trace.
     */
    public NotSupportSenderException(String message, Throwable cause, boolean enableSuppression,
                                 boolean writableStackTrace){
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
