/*
 * Describes a state a model can move to, as returned by the DAO's getNextState and getBeginState.
 * It holds the state's ID, code, name and type, the role allowed to act, and a transfer URL.
 * FsmAutoInstance extends it.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

public class NextState {

	/**
	 * Codes for stateType, as in its field comment. FsmInsStateTransfer.supports takes these as an
	 * int, so a null stateType throws when it is unboxed for that call.
	 */
	public static final int STATETYPE_BEGIN = 1;
	public static final int STATETYPE_END = 0;
	public static final int STATETYPE_MIDDLE = 2;
	public static final int STATETYPE_APPROVAL = 3;

	/*流程状态ID*/
	private String stateID;

	/*流程状态Code*/
	private String stateCode;

	/*流程状态名称*/
	private String stateName;

	/*1=开始,0=结束,2=中间,3=审批*/
	private Integer stateType;

	/*操作角色*/
	private String roleCode;

	private String transferUrl;

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public Integer getStateType() {
		return stateType;
	}

	public void setStateType(Integer stateType) {
		this.stateType = stateType;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getStateID() {
		return stateID;
	}

	public void setStateID(String stateID) {
		this.stateID = stateID;
	}

	public String getTransferUrl() {
		return transferUrl;
	}

	public void setTransferUrl(String transferUrl) {
		this.transferUrl = transferUrl;
	}
}
