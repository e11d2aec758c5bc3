/*
 * Holds one state machine instance tied to a model code and business ID. It records the run state
 * (STATE_ING or STATE_END), the current business state, and the start, end and modify dates. It
 * also carries display data such as the state name, operation buttons, a URL and an untyped
 * payload. The DAO reads and writes these objects, and the service's listInsOpts returns them.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FsmInstance {

	/**
	 * Values for instanceState, matching its field comment: 100 means running and 200 means
	 * stopped.
	 */
	public static final int STATE_ING = 100;
	public static final int STATE_END = 200;

	private String instanceID;

	private String modelCode;
	
	private String businessID;
	
	//名称
	private String instanceName;

	//流转人ID
	private String startUserID;

	//100=执行中,200=已停止
	private Integer instanceState;

	//业务流转状态
	private String businessState;
	
	private Date startDate;

	private Date endDate;

	/*当前状态名称*/
	private String stateName;
	
	/*操作按钮*/
	private List<FsmInsOpt> optList;

	private String exampleURL;

	/**
	 * Untyped payload, so callers must know what they stored in order to cast it back.
	 */
	private Object data;

	//更新日期
	private Date modifyDate;

	//执行人姓名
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

	/**
	 * instanceState is a boxed Integer, so unboxing it to compare with the int constants throws
	 * NullPointerException while it is unset.
	 */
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

	public List<FsmInsOpt> getOptList() {
		// Returns a new empty list when none is set, so items added to that result are not kept;
		// call setOptList to store operations.
		return optList==null?new ArrayList<FsmInsOpt>():optList;
	}

	public void setOptList(List<FsmInsOpt> optList) {
		this.optList = optList;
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
