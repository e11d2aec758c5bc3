/*
 * Plain data holder pairing a work item ID with a participant's ID and name, plus a view count and
 * last view time; each field has a simple setter and getter and nothing is computed. Lists of it
 * are carried by the userList fields of WorkList and Workitem.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import java.util.Date;

public class Taskuser {

	private String taskuserid;  //主键

	private String workitemid;      // 工作项ID

	private String participantid;      // 参与者ID

	private String participantname;      // 参与者名称

	/**
	 * Boxed Integer, so the count stays null until set rather than starting at zero, and unboxing
	 * it unchecked throws.
	 */
	private Integer viewnum;      // 查阅数

	private Date lastvietime;      // 最后一次查阅时间

	public void setTaskuserid(String taskuserid) {
		this.taskuserid = taskuserid;
	}
	
	public String getTaskuserid() {
		return taskuserid;
	}
	public void setWorkitemid(String workitemid) {
		this.workitemid = workitemid;
	}
	
	public String getWorkitemid() {
		return workitemid;
	}
	public void setParticipantid(String participantid) {
		this.participantid = participantid;
	}
	
	public String getParticipantid() {
		return participantid;
	}
	public void setParticipantname(String participantname) {
		this.participantname = participantname;
	}
	
	public String getParticipantname() {
		return participantname;
	}
	public void setViewnum(Integer viewnum) {
		this.viewnum = viewnum;
	}
	
	public Integer getViewnum() {
		return viewnum;
	}
	public void setLastvietime(Date lastvietime) {
		this.lastvietime = lastvietime;
	}
	
	public Date getLastvietime() {
		return lastvietime;
	}

}
