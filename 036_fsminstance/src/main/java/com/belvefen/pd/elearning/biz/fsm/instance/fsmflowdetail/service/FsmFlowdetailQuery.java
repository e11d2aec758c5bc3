package com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Filter of the flow detail list of an instance, by model and business ID.
 */
public class FsmFlowdetailQuery extends Query<FsmFlowdetail> {

	private String searchModelCode;
	private String searchBusinessID;

	public String getSearchModelCode() {
		return searchModelCode;
	}

	public void setSearchModelCode(String searchModelCode) {
		this.searchModelCode = searchModelCode;
	}

	public String getSearchBusinessID() {
		return searchBusinessID;
	}

	public void setSearchBusinessID(String searchBusinessID) {
		this.searchBusinessID = searchBusinessID;
	}
}
