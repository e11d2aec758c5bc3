package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

/**
 * A state an instance may move to, with the role that may move it there (the same fields as the
 * state machine folder's NextState).
 */
public class NextState extends com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.NextState {
}
