/*
 * Holds one task record as plain properties with no logic. Ids, codes and names are strings, while
 * type and order are nullable Integers, so an unset number stays null rather than zero.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service;

public class WfMTask {

	/**
	 * ID
	 */
	private String taskid;
	/**
	 * 所属流程
	 */
	private String processid;
	/**
	 * 编码
	 */
	private String taskcode;
	/**
	 * 名称
	 */
	private String taskname;
	/**
	 * 类型
	 */
	private Integer tasktype;
	/**
	 * 顺序
	 */
	private Integer taskorderid;

	/**
	 * Request parameters such as taskid bind to the property names from these getter and setter
	 * pairs, so renaming one changes the accepted parameter name.
	 */
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setProcessid(String processid) {
		this.processid = processid;
	}

	public String getProcessid() {
		return processid;
	}

	public void setTaskcode(String taskcode) {
		this.taskcode = taskcode;
	}

	public String getTaskcode() {
		return taskcode;
	}

	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	public String getTaskname() {
		return taskname;
	}

	public void setTasktype(Integer tasktype) {
		this.tasktype = tasktype;
	}

	public Integer getTasktype() {
		return tasktype;
	}

	public void setTaskorderid(Integer taskorderid) {
		this.taskorderid = taskorderid;
	}

	public Integer getTaskorderid() {
		return taskorderid;
	}

}
