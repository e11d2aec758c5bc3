package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

/**
 * An option (button) that an instance offers in its current state: the state's options for the caller's roles, or the model's global options.
 */
public class FsmInsOpt {

	private String businessID;
	private String optID;
	private String optName;
	private String optUrl;
	private Integer globalOpt;
	private Integer orderNum;

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getOptID() {
		return optID;
	}

	public void setOptID(String optID) {
		this.optID = optID;
	}

	public String getOptName() {
		return optName;
	}

	public void setOptName(String optName) {
		this.optName = optName;
	}

	public String getOptUrl() {
		return optUrl;
	}

	public void setOptUrl(String optUrl) {
		this.optUrl = optUrl;
	}

	public Integer getGlobalOpt() {
		return globalOpt;
	}

	public void setGlobalOpt(Integer globalOpt) {
		this.globalOpt = globalOpt;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
