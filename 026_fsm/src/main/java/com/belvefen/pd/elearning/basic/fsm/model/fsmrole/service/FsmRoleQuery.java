/*
 * Filter object for listing roles, passed to the mapper as "query". Beyond what Query provides,
 * searchModelCode is its only field.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmrole.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmRoleQuery extends Query<FsmRole> {

	private String searchModelCode;
	
	public void setSearchModelCode(String searchModelCode){
		this.searchModelCode = searchModelCode;
	}
	public String getSearchModelCode(){
		return searchModelCode;
	}

}
