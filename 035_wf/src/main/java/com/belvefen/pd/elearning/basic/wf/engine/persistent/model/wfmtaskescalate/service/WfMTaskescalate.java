/*
 * Holds one escalation row: its id, the owning task id, a description, a type code, a service
 * reference and an order number. The DAO returns it as the row object, and the controller binds
 * request parameters into it through the setters.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service;

/**
 * The numeric fields are Integer rather than int, so a value left out of a request stays null
 * instead of becoming 0.
 */
public class WfMTaskescalate{
	/**
	 * ID
	 */
	private String escalateid;
	/**
	 * 任务ID
	 */
	private String taskid;
	/**
	 * 定义描述
	 */
	private String escalatedesc;
	/**
	 * 类型
	 */
	private Integer escalatetype;
	/**
	 * 调用服务的id或路径
	 */
	private String servicepath;
	/**
	 * 服务执行顺序
	 */
	private Integer serviceorder;
	
	public void setEscalateid(String escalateid) {
		this.escalateid = escalateid;
	}
	
	public String getEscalateid() {
		return escalateid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
	
	public String getTaskid() {
		return taskid;
	}
	public void setEscalatedesc(String escalatedesc) {
		this.escalatedesc = escalatedesc;
	}
	
	public String getEscalatedesc() {
		return escalatedesc;
	}
	public void setEscalatetype(Integer escalatetype) {
		this.escalatetype = escalatetype;
	}
	
	public Integer getEscalatetype() {
		return escalatetype;
	}
	public void setServicepath(String servicepath) {
		this.servicepath = servicepath;
	}
	
	public String getServicepath() {
		return servicepath;
	}
	public void setServiceorder(Integer serviceorder) {
		this.serviceorder = serviceorder;
	}
	
	public Integer getServiceorder() {
		return serviceorder;
	}
}
