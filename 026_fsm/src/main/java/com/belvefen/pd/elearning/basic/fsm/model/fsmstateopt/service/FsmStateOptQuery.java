/*
 * Filter object for listing state-operation records. It extends the shared Query base with
 * optional role, operation, state and model-code criteria. The controller binds it from request
 * parameters, and the mapper receives it under the name query. The controller then stores the
 * result list back on the same instance.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmStateOptQuery extends Query<FsmStateOpt> {

	private String searchRoleID;
	private String searchOptID;
	private String searchStateID;
	/**
	 * The only filter named in the list endpoint's API docs, though every field here binds from a
	 * request parameter of the same name.
	 */
	private String searchModelCode;//模型编码

	/**
	 * 角色id
	 */
	public void setSearchRoleID(String searchRoleID){
		this.searchRoleID = searchRoleID;
	}

	/**
	 * 角色id
	 */
	public String getSearchRoleID(){
		return searchRoleID;
	};
	/**
	 * 操作id
	 */
	public void setSearchOptID(String searchOptID){
		this.searchOptID = searchOptID;
	}

	/**
	 * 操作id
	 */
	public String getSearchOptID(){
		return searchOptID;
	};
	/**
	 * 状态id
	 */
	public void setSearchStateID(String searchStateID){
		this.searchStateID = searchStateID;
	}

	/**
	 * 状态id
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
