package com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service;

/**
 * An action of a model (such as start or submit) that moves an instance along a transfer.
 */
public class FsmAction {

	private String actionID;
	private String actionCode;
	private String actionName;
	private String modelCode;

	public String getActionID() {
		return actionID;
	}

	public void setActionID(String actionID) {
		this.actionID = actionID;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
}
