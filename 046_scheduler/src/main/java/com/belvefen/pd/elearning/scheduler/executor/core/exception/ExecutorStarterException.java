/*
 * Checked exception raised by executor starter operations; the Quartz starter wraps scheduler and
 * job-building failures in it, so callers such as the modify listener must catch or declare it.
 */
package com.belvefen.pd.elearning.scheduler.executor.core.exception;

public class ExecutorStarterException extends Exception {

	private static final long serialVersionUID = 7134031875962724447L;

	public ExecutorStarterException() {
	}

	public ExecutorStarterException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ExecutorStarterException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExecutorStarterException(String message) {
		super(message);
	}

	public ExecutorStarterException(Throwable cause) {
		super(cause);
	}

}
