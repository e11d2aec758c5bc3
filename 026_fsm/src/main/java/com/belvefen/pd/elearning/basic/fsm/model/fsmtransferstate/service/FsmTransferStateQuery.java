/*
 * Filter object for listing state transitions. It extends the shared Query base with optional
 * next-state-code, action, role, state and model-code criteria. An instance goes to the mapper
 * under the name query, so those statements read these fields through its getters.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmTransferStateQuery extends Query<FsmTransferState> {

	/**
	 * Matches on a state code, mirroring nextStateCode on the record, rather than on an ID.
	 */
	private String searchNextStateCode;
	private String searchActionID;
	private String searchRoleID;
	private String searchStateID;

	/**
	 * The transition record has no model-code field, so filtering on this needs data beyond that
	 * record.
	 */
	private String searchModelCode;//模型编码


	/**
	 * 下一步状态编码
	 */
	public void setSearchNextStateCode(String searchNextStateCode){
		this.searchNextStateCode = searchNextStateCode;
	}

	/**
	 * 下一步状态编码
	 */
	public String getSearchNextStateCode(){
		return searchNextStateCode;
	};
	/**
	 * 操作ID
	 */
	public void setSearchActionID(String searchActionID){
		this.searchActionID = searchActionID;
	}

	/**
	 * 操作ID
	 */
	public String getSearchActionID(){
		return searchActionID;
	};
	/**
	 * 角色ID
	 */
	public void setSearchRoleID(String searchRoleID){
		this.searchRoleID = searchRoleID;
	}

	/**
	 * 角色ID
	 */
	public String getSearchRoleID(){
		return searchRoleID;
	};
	/**
	 * 状态ID
	 */
	public void setSearchStateID(String searchStateID){
		this.searchStateID = searchStateID;
	}

	/**
	 * 状态ID
	 */
	public String getSearchStateID(){
		return searchStateID;
	};

	public String getSearchModelCode() {
		return searchModelCode;
	}

	public void setSearchModelCode(String searchModelCode) {
		this.searchModelCode = searchModelCode;
	}
}
