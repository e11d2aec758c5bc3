package com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service;

/**
 * Reads the state machine models.
 */
public interface FsmModelService {

	FsmModel getFsmModel(String modelCode);
}
