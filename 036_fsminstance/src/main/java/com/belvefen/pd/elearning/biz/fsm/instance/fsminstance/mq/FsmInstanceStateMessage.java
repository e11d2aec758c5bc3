package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.mq;

/**
 * A state change of an instance, sent to the fsmStateExchange (the state machine folder's message).
 */
public class FsmInstanceStateMessage extends com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.mq.FsmInstanceStateMessage {

	public FsmInstanceStateMessage(String businessID, String fromState, String toState, String modelCode) {
		super(businessID, fromState, toState, modelCode);
	}
}
