package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

/**
 * An option that an instance offers in its current state (the same fields as the state machine
 * folder's FsmInsOpt).
 */
public class FsmInsOpt extends com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInsOpt {
}
