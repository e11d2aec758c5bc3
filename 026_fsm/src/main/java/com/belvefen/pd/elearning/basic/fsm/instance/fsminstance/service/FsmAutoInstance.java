/*
 * Joins one instance's identity and current state with a target state in a single object. The
 * fields here name the instance and carry actionCode as the transfer condition, while the
 * inherited NextState fields describe the state it may move to. The DAO's getAutoInsList returns a
 * list of these.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

public class FsmAutoInstance extends NextState{
	
	private String modelCode;
	
	private String businessID;
	
	private String instanceID;
	
	//当前实例状态,与NextState的stateCode不同。
	private String businessState;
	
	//流转条件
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
