package com.belvefen.pd.elearning.scheduler.executor.core.exception;

/**
 * Checked failure of a task handler: an unsupported task type, a task that cannot be rebuilt from
 * its data, or a failed run.
 */
public class TaskHandleException extends Exception {

	private static final long serialVersionUID = 2318047617393528735L;

	public TaskHandleException(String message) {
		super(message);
	}

	public TaskHandleException(Throwable cause) {
		super(cause);
	}

}
