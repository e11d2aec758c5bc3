/*
 * Plain role record passed between the role service and its mapper. All four fields are nullable
 * Strings with plain accessors and no validation, so nothing here rejects a missing ID or model
 * code.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service;

public class FsmRole{
	
	/**
	 * 角色主键
	 **/
	private String roleID;
	
	/**
	 * 角色编码
	 **/
	private String roleCode;

	private String roleName;
	
	/**
	 * 模型编码
	 **/
	private String modelCode;
	
	public void setRoleID(String roleID){
		this.roleID = roleID;
	}
		
	public String getRoleID(){
		return roleID;
	}
	
	public void setRoleCode(String roleCode){
		this.roleCode = roleCode;
	}
		
	public String getRoleCode(){
		return roleCode;
	}
	
	public void setModelCode(String modelCode){
		this.modelCode = modelCode;
	}
		
	public String getModelCode(){
		return modelCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	
}
