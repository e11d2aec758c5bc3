package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.exception;

/**
 * A state transfer that may not run (the state machine folder's FsmException).
 */
public class FsmException extends com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.exception.FsmException {

	public FsmException(String message) {
		super(message);
	}

	public FsmException(String message, Exception cause) {
		super(message, cause);
	}
}
