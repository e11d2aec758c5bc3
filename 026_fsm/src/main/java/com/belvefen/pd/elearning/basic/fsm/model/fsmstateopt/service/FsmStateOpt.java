/*
 * Plain data holder for one state-operation record, which links a role, an operation and a state
 * by string ID and adds an ordering number. The accessors only store and return fields, with no
 * checks or defaults, so every field starts as null.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service;

public class FsmStateOpt {

	private String stateOptID;
	private String roleID;
	private String optID;
	private String stateID;
	/**
	 * Integer rather than int, so an unset order stays null instead of becoming zero.
	 */
	private Integer orderNum;


	/**
	 * 状态操作id
	 */
	public void setStateOptID(String stateOptID){
		this.stateOptID = stateOptID;
	}

	/**
	 * 状态操作id
	 */
	public String getStateOptID(){
		return stateOptID;
	};

	/**
	 * 角色id
	 */
	public void setRoleID(String roleID){
		this.roleID = roleID;
	}

	/**
	 * 角色id
	 */
	public String getRoleID(){
		return roleID;
	};

	/**
	 * 操作id
	 */
	public void setOptID(String optID){
		this.optID = optID;
	}

	/**
	 * 操作id
	 */
	public String getOptID(){
		return optID;
	};

	/**
	 * 状态id
	 */
	public void setStateID(String stateID){
		this.stateID = stateID;
	}

	/**
	 * 状态id
	 */
	public String getStateID(){
		return stateID;
	};

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
