/*
 * Holds one state change of a business record: the model code, the business ID, and the states
 * before and after. FsmInstanceStateMessageSender reads it through its getters when it writes it
 * as JSON.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.mq;

public class FsmInstanceStateMessage {

	private String modelCode;
	private String businessID;
	private String fromState;
	private String toState;
	
	/**
	 * businessID comes first and modelCode last, unlike the field order; all four are Strings, so
	 * swapped arguments still compile.
	 */
	public FsmInstanceStateMessage(String businessID, String fromState, String toState, String modelCode) {
		this.businessID = businessID;
		this.fromState = fromState;
		this.toState = toState;
		this.modelCode = modelCode;
	}
	public String getBusinessID() {
		return businessID;
	}
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	public String getFromState() {
		return fromState;
	}
	public void setFromState(String fromState) {
		this.fromState = fromState;
	}
	public String getToState() {
		return toState;
	}
	public void setToState(String toState) {
		this.toState = toState;
	}
	public String getModelCode() {
		return modelCode;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	
}
