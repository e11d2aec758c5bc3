/*
 * Plain bean for one option of a target, holding its id, the owning target's id, an order, text
 * and a score. Spring fills it from request parameters through the setters, and it passes
 * unchanged from the controller through the service to the mapper.
 */
package com.belvefen.pd.elearning.zlb.zlbtargetoption.service;

public class ZlbTargetOption {

	private String optionID;

	private String targetID;

	private String optionOrder;

	private String optionInfo;
	
	/**
	 * The score is a boxed Double, so it stays null when no score is sent instead of defaulting to
	 * 0.
	 */
	private Double optionScore;
	
	public void setOptionID(String optionID){
		this.optionID=optionID;
	}

	public String getOptionID(){
		return optionID;
	}
	
	public void setTargetID(String targetID){
		this.targetID=targetID;
	}

	public String getTargetID(){
		return targetID;
	}
	
	public void setOptionOrder(String optionOrder){
		this.optionOrder=optionOrder;
	}

	public String getOptionOrder(){
		return optionOrder;
	}
	
	public void setOptionInfo(String optionInfo){
		this.optionInfo=optionInfo;
	}

	public String getOptionInfo(){
		return optionInfo;
	}

	public Double getOptionScore() {
		return optionScore;
	}

	public void setOptionScore(Double optionScore) {
		this.optionScore = optionScore;
	}
	
}
