/*
 * Plain bean that holds one human-task record: a task id, a worklist control type, an instruction
 * text, a role code and a worklist URL. Each field has a getter and setter pair, so MyBatis and
 * Spring data binding can read and fill it by property name.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service;

/**
 * KWfMHumantask信息的实体类
 */
public class WfMHumantask{

	public WfMHumantask() {
		super();
	}

	private String taskid;
	public void setTaskid(String taskid){
		this.taskid = taskid;
	}
	public String getTaskid(){
		return taskid;
	}

	/**
	 * A boxed Integer, so an absent value stays null instead of becoming 0.
	 */
	private Integer worklistctrltype;
	public void setWorklistctrltype(Integer worklistctrltype){
		this.worklistctrltype = worklistctrltype;
	}
	public Integer getWorklistctrltype(){
		return worklistctrltype;
	}

	private String taskinstruction;
	public void setTaskinstruction(String taskinstruction){
		this.taskinstruction = taskinstruction;
	}
	public String getTaskinstruction(){
		return taskinstruction;
	}

	/**
	* 岗位编码-rolecode
	*/
	private String rolecode;
	public void setRolecode(String rolecode){
		this.rolecode = rolecode;
	}
	public String getRolecode(){
		return rolecode;
	}

	/**
	* WorkList URL-worklisturl
	*/
	private String worklisturl;
	public void setWorklisturl(String worklisturl){
		this.worklisturl = worklisturl;
	}
	public String getWorklisturl(){
		return worklisturl;
	}
}
