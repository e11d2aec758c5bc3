/*
 * Holds one task of a process as a mutable bean, bundling its own fields with escalation entries
 * and a human-task record of the persistent model types. Nothing links these parts; callers fill
 * them, and each stays null until set.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

public class ProcessTask {

	private String taskid;
	private String processid;
	private String taskcode;
	private String taskname;
	private Integer tasktype;
	private Integer taskorderid;
	
	/**
	 * An array, while ProcessTaskService.getTaskEscalateByTaskID returns a List, so filling it
	 * from that call needs a conversion such as toArray(new WfMTaskescalate[0]).
	 */
	private WfMTaskescalate[] taskExtend;
	/**
	 * A single record, whereas getHumanTaskByTaskID returns a List; callers choose which element
	 * goes here.
	 */
	private WfMHumantask humantask;
	
	public WfMTaskescalate[] getTaskExtend() {
		return taskExtend;
	}
	public void setTaskExtend(WfMTaskescalate[] taskExtend) {
		this.taskExtend = taskExtend;
	}
	public WfMHumantask getHumantask() {
		return humantask;
	}
	public void setHumantask(WfMHumantask humantask) {
		this.humantask = humantask;
	}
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
