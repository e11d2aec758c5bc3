package com.belvefen.pd.elearning.classes.feignclient;

/**
 * One executed step of a state machine instance, as the instance service lists it.
 */
public class FsmFlowdetail {
}
