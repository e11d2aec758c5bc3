/*
 * Carries the one extra filter, a model code, that the action list query adds to the Query base
 * class.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service;

import com.belvefen.kcloud.core.service.Query;

public class FsmActionQuery extends Query<FsmAction> {

	private String searchModelCode;

	public void setSearchModelCode(String searchModelCode) {
		this.searchModelCode = searchModelCode;
	}

	public String getSearchModelCode() {
		return searchModelCode;
	}

}
