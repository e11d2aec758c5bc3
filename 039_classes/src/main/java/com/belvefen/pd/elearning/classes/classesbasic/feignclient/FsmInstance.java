/*
 * Process instance record returned by the process calls. It holds identifiers that tie it to a
 * model and a business row, state codes, timestamps and free-form data. Only getters and setters
 * act on it, and the two constants give the values that instanceState takes.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import java.util.Date;

public class FsmInstance {

	//流程中
    public final static int STATE_ING = 100;
  //流程结束
    public final static int STATE_END = 200;
    
	private String instanceID; //流程实例ID
	private String modelCode;//流程模型
	private String businessID;//业务表id
	private String instanceName;//流程实例名称
	private String startUserID;//启动用户
	/**
	 * Compare this field with Integer.valueOf(STATE_END).equals(instanceState). Writing
	 * instanceState == STATE_END unboxes the field and throws when the state is null.
	 */
	private Integer instanceState;//流程实例状态 100-流程中；200-已结束；
	/**
	 * Unlike instanceState, this outcome is free text, so checks on it depend on the exact strings
	 * the service returns.
	 */
	private String businessState;// 业务状态,如通过，未通过
	private Date startDate;//启动时间
	private Date endDate;//结束时间
	private String stateName; //审核批次
	private String exampleURL; //流程连接
	/**
	 * Declared as Object, so its runtime type is whatever the JSON decoder builds. Inspect it
	 * before casting.
	 */
	private Object data;//流程条件及节点ID
	/**
	 * The Date getters return the stored instances, not copies, so editing a returned Date alters
	 * this object. This holds for startDate and endDate as well.
	 */
	private Date modifyDate;//修改时间
	private String executorName;//当前处理人名称
	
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
		return this.instanceID;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getModelCode() {
		return this.modelCode;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getBusinessID() {
		return this.businessID;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getInstanceName() {
		return this.instanceName;
	}

	public void setStartUserID(String startUserID) {
		this.startUserID = startUserID;
	}

	public String getStartUserID() {
		return this.startUserID;
	}

	public void setInstanceState(Integer instanceState) {
		this.instanceState = instanceState;
	}

	public Integer getInstanceState() {
		return this.instanceState;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEndDate() {
		return this.endDate;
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
