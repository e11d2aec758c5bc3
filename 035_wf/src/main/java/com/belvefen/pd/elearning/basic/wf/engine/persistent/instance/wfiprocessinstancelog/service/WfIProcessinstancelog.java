/*
 * Mutable holder for one log row about a process instance: its own id, the instance id, a date, a
 * before and an after state code, and a user id, a user name and a text. There is no constructor
 * logic, validation or default, so every field starts null until a setter or the Spring data
 * binder fills it.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service;

import java.util.Date;

public class WfIProcessinstancelog{

	private String instancelogid;
	private String instanceid;
	private Date adjustdate;
	/**
	 * A boxed Integer, so a state that was never sent stays null instead of becoming zero.
	 */
	private Integer beforestate;
	private Integer afterstate;
	private String adjustuserid;
	private String adjustusername;
	private String adjustcontent;

	public void setInstancelogid(String instancelogid) {
		this.instancelogid = instancelogid;
	}
	
	public String getInstancelogid() {
		return instancelogid;
	}

	public void setInstanceid(String instanceid) {
		this.instanceid = instanceid;
	}
	
	public String getInstanceid() {
		return instanceid;
	}

	public void setAdjustdate(Date adjustdate) {
		this.adjustdate = adjustdate;
	}
	
	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this record.
	 */
	public Date getAdjustdate() {
		return adjustdate;
	}

	public void setBeforestate(Integer beforestate) {
		this.beforestate = beforestate;
	}
	
	public Integer getBeforestate() {
		return beforestate;
	}

	public void setAfterstate(Integer afterstate) {
		this.afterstate = afterstate;
	}
	
	public Integer getAfterstate() {
		return afterstate;
	}

	public void setAdjustuserid(String adjustuserid) {
		this.adjustuserid = adjustuserid;
	}
	
	public String getAdjustuserid() {
		return adjustuserid;
	}

	public void setAdjustusername(String adjustusername) {
		this.adjustusername = adjustusername;
	}
	
	public String getAdjustusername() {
		return adjustusername;
	}

	public void setAdjustcontent(String adjustcontent) {
		this.adjustcontent = adjustcontent;
	}
	
	public String getAdjustcontent() {
		return adjustcontent;
	}
	
}
