/*
 * Unchecked courseware exception, so it needs no throws clause. Each constructor forwards its
 * arguments unchanged to the matching RuntimeException constructor.
 */
package com.belvefen.pd.elearning.course.courseware.exception;

/**
 * Title: 课件异常
 */

public class CustomCoursewareException extends RuntimeException{

	private static final long serialVersionUID = 3572748135854324307L;

	public CustomCoursewareException() {
		super();
	}

	/**
	 * Passing false for the two flags turns off suppressed-exception recording or stack trace
	 * capture.
	 */
	public CustomCoursewareException(String message, Throwable cause, boolean enableSuppression,
									 boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public CustomCoursewareException(String message, Throwable cause) {
		super(message, cause);
	}

	public CustomCoursewareException(String message) {
		super(message);
	}

	public CustomCoursewareException(Throwable cause) {
		super(cause);
	}
}
