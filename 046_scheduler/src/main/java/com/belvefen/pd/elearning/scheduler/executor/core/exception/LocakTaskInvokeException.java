/*
 * Unchecked exception with the standard constructor set, passing message, cause and the
 * suppression and stack-trace flags straight to RuntimeException; being unchecked, it can be
 * thrown without appearing in any throws clause.
 */
package com.belvefen.pd.elearning.scheduler.executor.core.exception;

public class LocakTaskInvokeException extends RuntimeException {

	private static final long serialVersionUID = -6577237516014129745L;

	public LocakTaskInvokeException() {
	}

	public LocakTaskInvokeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public LocakTaskInvokeException(String message, Throwable cause) {
		super(message, cause);
	}

	public LocakTaskInvokeException(String message) {
		super(message);
	}

	public LocakTaskInvokeException(Throwable cause) {
		super(cause);
	}

}
