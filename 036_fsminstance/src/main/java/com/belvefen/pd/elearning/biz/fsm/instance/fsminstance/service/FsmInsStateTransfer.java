package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetail;

/**
 * Moves an instance into a next state of the types it supports; instanceState is the instance
 * state (100 running, 200 ended) that the move leaves.
 */
public interface FsmInsStateTransfer {

    void doTransfer(String businessID, String modelCode, FsmFlowdetail detail, NextState nextState);

    boolean supports(int stateType);

    Integer instanceState();
}
