package com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service;

/**
 * A state machine model (the state machine folder's FsmModel).
 */
public class FsmModel extends com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModel {
}
