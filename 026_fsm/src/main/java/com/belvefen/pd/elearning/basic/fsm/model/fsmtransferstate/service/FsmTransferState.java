/*
 * Data holder for one state transition. It ties a stateID, a role and an action to the state given
 * by nextStateCode, and adds an optional transfer URL and an automatic flag. The accessors store
 * and return values without checks.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service;

public class FsmTransferState {

	private String transferStateID;
	/**
	 * Names the target state by code, whereas stateID holds an ID.
	 */
	private String nextStateCode;
	private String transferUrl;
	private String actionID;
	private String roleID;
	private String stateID;

	/**
	 * Starts as false when the object is built, but setIsAuto accepts null, so getIsAuto can still
	 * return null.
	 */
	private Boolean isAuto=false;

	/**
	 * 转换状态id
	 */
	public void setTransferStateID(String transferStateID){
		this.transferStateID = transferStateID;
	}

	/**
	 * 转换状态id
	 */
	public String getTransferStateID(){
		return transferStateID;
	};

	/**
	 * 下一步状态编码
	 */
	public void setNextStateCode(String nextStateCode){
		this.nextStateCode = nextStateCode;
	}

	/**
	 * 下一步状态编码
	 */
	public String getNextStateCode(){
		return nextStateCode;
	};

	/**
	 * 跳转地址
	 */
	public void setTransferUrl(String transferUrl){
		this.transferUrl = transferUrl;
	}

	/**
	 * 跳转地址
	 */
	public String getTransferUrl(){
		return transferUrl;
	};

	/**
	 * 操作ID
	 */
	public void setActionID(String actionID){
		this.actionID = actionID;
	}

	/**
	 * 操作ID
	 */
	public String getActionID(){
		return actionID;
	};

	/**
	 * 角色ID
	 */
	public void setRoleID(String roleID){
		this.roleID = roleID;
	}

	/**
	 * 角色ID
	 */
	public String getRoleID(){
		return roleID;
	};

	/**
	 * 状态ID
	 */
	public void setStateID(String stateID){
		this.stateID = stateID;
	}

	/**
	 * 状态ID
	 */
	public String getStateID(){
		return stateID;
	};


	public Boolean getIsAuto() {
		return isAuto;
	}

	public void setIsAuto(Boolean isAuto) {
		this.isAuto = isAuto;
	}

}
