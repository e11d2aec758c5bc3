/*
 * Strategy for carrying out a transfer: supports picks an implementation by state type, doTransfer
 * performs the move, and instanceState gives an Integer run-state value.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail;

public interface FsmInsStateTransfer {

    void doTransfer(
        String instanceID,
        String businessID,
        FsmFlowdetail fromDetail,
        NextState nextState);

    boolean supports(int stateType);

    Integer instanceState();
}
