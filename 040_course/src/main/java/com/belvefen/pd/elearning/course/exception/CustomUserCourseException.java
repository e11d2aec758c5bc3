/*
 * Checked exception for user-course failures. Every constructor passes straight to Exception, so
 * callers must declare or catch it.
 */
package com.belvefen.pd.elearning.course.exception;

public class CustomUserCourseException extends Exception {

    private static final long serialVersionUID = 1L;

    public CustomUserCourseException() {
    }

    /**
     * Exposes Throwable's full constructor so callers can switch off suppression or stack-trace
     * capture.
     */
    public CustomUserCourseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public CustomUserCourseException(String message, Throwable cause) {
        super(message, cause);
    }

    public CustomUserCourseException(String message) {
        super(message);
    }

    public CustomUserCourseException(Throwable cause) {
        super(cause);
    }

}
