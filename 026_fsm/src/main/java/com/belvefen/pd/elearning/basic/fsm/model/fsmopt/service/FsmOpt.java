/*
 * Plain bean for one operation record, passed unchanged from controller to service to mapper.
 * Spring fills it from request parameters through its setters.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmopt.service;

public class FsmOpt{
	
	/**
	 * 操作主键
	 **/
	private String optID;
	
	/**
	 * 操作名称
	 **/
	private String optName;
	
	/**
	 * Not listed in the controller's API parameters, yet still bound from a globalOpt request
	 * parameter through its setter. It stays null when that parameter is absent.
	 */
	private Integer globalOpt;
	
	/**
	 * 操作Url
	 **/
	private String optUrl;
	
	/**
	 * 模型编码
	 **/
	private String modelCode;
	
	public void setOptID(String optID){
		this.optID = optID;
	}
		
	public String getOptID(){
		return optID;
	}
	
	public void setOptName(String optName){
		this.optName = optName;
	}
		
	public String getOptName(){
		return optName;
	}
	
	public void setOptUrl(String optUrl){
		this.optUrl = optUrl;
	}
		
	public String getOptUrl(){
		return optUrl;
	}
	
	public void setModelCode(String modelCode){
		this.modelCode = modelCode;
	}
		
	public String getModelCode(){
		return modelCode;
	}

	public Integer getGlobalOpt() {
		return globalOpt;
	}

	public void setGlobalOpt(Integer globalOpt) {
		this.globalOpt = globalOpt;
	}
	
	
}
