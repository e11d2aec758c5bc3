/*
 * Plain data holder for one state machine instance, passed between the service, the mapper and
 * callers. Every field has a simple getter and setter, except optList, whose getter never returns
 * null. Identity comes from instanceID, and the owning object from modelCode plus businessID.
 * instanceState is an Integer, so null (unset) is distinct from 100 or 200.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

import java.util.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * A running state machine of one business object (the biz copy, used in process by the folders that embed the state machine). 100 = running, 200 = ended.
 */
public class FsmInstance {

	private String instanceID;
	private String modelCode;
	private String businessID;
	private String instanceName;
	private String startUserID;
	/**
	 * Status code of the instance as a whole, 100 running or 200 ended; it is kept apart from
	 * businessState, which is a String.
	 */
	private Integer instanceState;
	private String businessState;
	private Date startDate;
	private Date endDate;
	private String stateName;
	/**
	 * Options the instance offers in its current state; may stay null, see getOptList.
	 */
	private List<FsmInsOpt> optList;
	private String exampleURL;
	/**
	 * Untyped payload; callers must cast it to whatever type they stored.
	 */
	private Object data;
	private Date modifyDate;
	private String executorName;

	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getStartUserID() {
		return startUserID;
	}

	public void setStartUserID(String startUserID) {
		this.startUserID = startUserID;
	}

	public Integer getInstanceState() {
		return instanceState;
	}

	public void setInstanceState(Integer instanceState) {
		this.instanceState = instanceState;
	}

	public String getBusinessState() {
		return businessState;
	}

	public void setBusinessState(String businessState) {
		this.businessState = businessState;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public List<FsmInsOpt> getOptList() {
		// Returns a new empty list when unset, so callers can loop without a null check. That list
		// is made fresh on each call and never assigned, so items added to it are not kept in the
		// instance.
		return optList == null ? new ArrayList<FsmInsOpt>() : optList;
	}

	public void setOptList(List<FsmInsOpt> optList) {
		this.optList = optList;
	}

	public String getExampleURL() {
		return exampleURL;
	}

	public void setExampleURL(String exampleURL) {
		this.exampleURL = exampleURL;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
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
