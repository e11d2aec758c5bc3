package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

/**
 * A running instance whose current state has an automatic transfer: the instance's IDs and state, the action, and the next state's fields.
 */
public class FsmAutoInstance extends NextState {

	private String modelCode;
	private String businessID;
	private String instanceID;
	private String businessState;
	private String actionCode;

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public String getBusinessState() {
		return businessState;
	}

	public void setBusinessState(String businessState) {
		this.businessState = businessState;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}
}
