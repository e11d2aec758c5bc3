package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

/**
 * A bean named in a model's sync URL: told of every state change of the model's instances.
 */
public interface FsmInsStateTransferSync {

    void receive(String modelCode, String businessID, String fromState, String toState) throws Exception;
}
