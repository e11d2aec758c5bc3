package com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service;

/**
 * One transfer of an instance (the state machine folder's flow detail).
 */
public class FsmFlowdetail extends com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail {
}
