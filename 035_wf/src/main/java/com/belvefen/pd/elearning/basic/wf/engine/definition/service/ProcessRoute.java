/*
 * Holds one route as a mutable bean: its id, the task it belongs to, code, name, order,
 * visibility, condition text, target task, type and owning process. No field is checked or
 * defaulted, so every one starts null.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

public class ProcessRoute {

	private String routeid;
	/**
	 * taskid and totask are both plain id strings; nothing here ties them to an existing
	 * ProcessTask or keeps them distinct.
	 */
	private String taskid;
	private String routecode;
	private String routename;
	private Integer routeorder;
	private Integer routevisible;
	private String routecondision;
	private String totask;
	private Integer routetype;
	/**
	 * Spelled processID, unlike processid in ProcessDefinition and ProcessTask, so the
	 * bean-property names differ across these classes.
	 */
	private String processID;
	
	public String getProcessID() {
		return processID;
	}
	public void setProcessID(String processID) {
		this.processID = processID;
	}
	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}

	public String getRouteid() {
		return routeid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setRoutecode(String routecode) {
		this.routecode = routecode;
	}

	public String getRoutecode() {
		return routecode;
	}

	public void setRoutename(String routename) {
		this.routename = routename;
	}

	public String getRoutename() {
		return routename;
	}

	public void setRouteorder(Integer routeorder) {
		this.routeorder = routeorder;
	}

	public Integer getRouteorder() {
		return routeorder;
	}

	public void setRoutevisible(Integer routevisible) {
		this.routevisible = routevisible;
	}

	public Integer getRoutevisible() {
		return routevisible;
	}

	public void setRoutecondision(String routecondision) {
		this.routecondision = routecondision;
	}

	public String getRoutecondision() {
		return routecondision;
	}

	public void setTotask(String totask) {
		this.totask = totask;
	}

	public String getTotask() {
		return totask;
	}

	public void setRoutetype(Integer routetype) {
		this.routetype = routetype;
	}

	public Integer getRoutetype() {
		return routetype;
	}

}
