/*
 * Filter object for listing operations. The controller binds searchModelCode from the request and
 * later stores the results on it through setResultList.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmOptQuery extends Query<FsmOpt> {

	private String searchModelCode;
	
	public void setSearchModelCode(String searchModelCode){
		this.searchModelCode = searchModelCode;
	}
	public String getSearchModelCode(){
		return searchModelCode;
	}
	


}
