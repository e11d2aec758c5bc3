/*
 * A plain bean for one route row, filled and read through its accessors by MyBatis and Spring
 * binding. The property name routecondision comes from its accessors as spelled, so a request
 * parameter or column must use exactly that spelling to reach the field. The three Integer fields
 * are boxed, so an unset value stays null rather than 0.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service;

public class WfMRoute {
	
	private String routeid;

	private String taskid;

	private String routecode;

	private String routename;

	private Integer routeorder;

	private Integer routevisible;

	private String routecondision;

	/**
	 * Holds a String, just as taskid does.
	 */
	private String totask;

	private Integer routetype;

	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}

	public String getRouteid() {
		return this.routeid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getTaskid() {
		return this.taskid;
	}

	public void setRoutecode(String routecode) {
		this.routecode = routecode;
	}

	public String getRoutecode() {
		return this.routecode;
	}

	public void setRoutename(String routename) {
		this.routename = routename;
	}

	public String getRoutename() {
		return this.routename;
	}

	public void setRouteorder(Integer routeorder) {
		this.routeorder = routeorder;
	}

	public Integer getRouteorder() {
		return this.routeorder;
	}

	public void setRoutevisible(Integer routevisible) {
		this.routevisible = routevisible;
	}

	public Integer getRoutevisible() {
		return this.routevisible;
	}

	public void setRoutecondision(String routecondision) {
		this.routecondision = routecondision;
	}

	public String getRoutecondision() {
		return this.routecondision;
	}

	public void setTotask(String totask) {
		this.totask = totask;
	}

	public String getTotask() {
		return this.totask;
	}

	public void setRoutetype(Integer routetype) {
		this.routetype = routetype;
	}

	public Integer getRoutetype() {
		return this.routetype;
	}

}
