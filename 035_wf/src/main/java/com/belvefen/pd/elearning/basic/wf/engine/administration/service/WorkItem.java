/*
 * Carries one work item of a process instance to the administration views as a plain bean. Each
 * getter and setter reads or writes exactly one field, with no checks, defaults or copying.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import java.util.Date;
import java.util.List;

/**
 * A work item of a process instance as the instance administration shows it: its task, route, participant, state, the users it was sent to and the opinion given on it.
 */
public class WorkItem {

	private String workItemID;
	private String instanceID;
	private String taskCode;
	private String taskName;
	private String routeCode;
	private String routeName;
	private String participantID;
	private String participantName;
	/**
	 * Dates are kept as the given Date objects, and the getters return those same instances, so
	 * changing one changes the item.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * The state and the opinion type are boxed Integers and stay null until they are set.
	 */
	private Integer workItemState;
	private Integer opiniontype;
	private String opinioncontext;
	/**
	 * The same list is stored and returned, so the caller and the item share it.
	 */
	private List<TaskUser> userList;

	public String getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(String workItemID) {
		this.workItemID = workItemID;
	}

	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String participantName) {
		this.participantName = participantName;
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

	public Integer getWorkItemState() {
		return workItemState;
	}

	public void setWorkItemState(Integer workItemState) {
		this.workItemState = workItemState;
	}

	public Integer getOpiniontype() {
		return opiniontype;
	}

	public void setOpiniontype(Integer opiniontype) {
		this.opiniontype = opiniontype;
	}

	public String getOpinioncontext() {
		return opinioncontext;
	}

	public void setOpinioncontext(String opinioncontext) {
		this.opinioncontext = opinioncontext;
	}

	public List<TaskUser> getUserList() {
		return userList;
	}

	public void setUserList(List<TaskUser> userList) {
		this.userList = userList;
	}
}
