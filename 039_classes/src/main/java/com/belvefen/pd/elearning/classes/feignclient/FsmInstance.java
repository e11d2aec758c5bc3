/*
 * Holds one process instance as returned by the workflow client. It carries the instance's
 * identifiers, the model it runs under, who started it, its start, end and modify dates, a numeric
 * state plus textual state fields, and an untyped data payload. It is a plain mutable bean whose
 * getters and setters store and return fields as given, with no validation.
 */
package com.belvefen.pd.elearning.classes.feignclient;

import java.util.Date;

public class FsmInstance {
	/**
	 * Named codes for instanceState. Because instanceState is a boxed Integer, an expression like
	 * getInstanceState() == STATE_END unboxes it and throws NullPointerException when the state is
	 * null, while Integer.valueOf(STATE_END).equals(getInstanceState()) returns false instead.
	 */
	public static final int STATE_ING = 100;
	public static final int STATE_END = 200;
	private String instanceID;
	private String modelCode;
	private String businessID;
	private String instanceName;
	private String startUserID;
	private Integer instanceState;
	private String businessState;
	/**
	 * The Date getters and setters keep the caller's object itself, so mutating a Date obtained
	 * from a getter also changes this instance.
	 */
	private Date startDate;
	private Date endDate;
	private String stateName;
	private String exampleURL;

	/**
	 * Declared as Object, so callers must check its runtime type before casting.
	 */
	private Object data;
	private Date modifyDate;
	
	private String executorName;
	
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getExampleURL() {
		return exampleURL;
	}

	public void setExampleURL(String exampleURL) {
		this.exampleURL = exampleURL;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}
	
	public String getInstanceID() {
		return instanceID;
	}
	
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	
	public String getModelCode() {
		return modelCode;
	}
	
	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}
	
	public String getBusinessID() {
		return businessID;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public String getInstanceName() {
		return instanceName;
	}
	
	public void setStartUserID(String startUserID) {
		this.startUserID = startUserID;
	}
	
	public String getStartUserID() {
		return startUserID;
	}
	
	public void setInstanceState(Integer instanceState) {
		this.instanceState = instanceState;
	}
	
	public Integer getInstanceState() {
		return instanceState;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	public Date getStartDate() {
		return startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getBusinessState() {
		return businessState;
	}

	public void setBusinessState(String businessState) {
		this.businessState = businessState;
	}
	
	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getExecutorName() {
		return executorName;
	}

	public void setExecutorName(String executorName) {
		this.executorName = executorName;
	}
	
	

}
