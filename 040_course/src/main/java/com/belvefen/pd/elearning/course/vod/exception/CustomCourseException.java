/*
 * Checked exception for course errors: callers must catch or declare it, since it extends
 * Exception, and each constructor only forwards its arguments to the matching Exception
 * constructor.
 */
package com.belvefen.pd.elearning.course.vod.exception;

/**
 * 自定义异常类型
 */
public class CustomCourseException extends Exception {

	private static final long serialVersionUID = 1L;

	public CustomCourseException() {
		super();
	}

	public CustomCourseException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public CustomCourseException(String message, Throwable cause) {
		super(message, cause);
	}

	public CustomCourseException(String message) {
		super(message);
	}

	public CustomCourseException(Throwable cause) {
		super(cause);
	}

}
