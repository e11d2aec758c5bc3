package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.exception;

/**
 * A state transfer that may not run: no role of the caller may take it, its guard URL refused it,
 * or its notification failed.
 */
public class FsmException extends RuntimeException {

	public FsmException(String message) {
		super(message);
	}

	public FsmException(String message, Exception cause) {
		super(message, cause);
	}
}
