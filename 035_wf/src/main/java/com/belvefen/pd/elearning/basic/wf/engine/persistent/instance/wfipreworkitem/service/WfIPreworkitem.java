/*
 * Plain mutable holder of seven string fields, filled by Spring request binding in the controller
 * and by MyBatis result mapping, both of which match properties by these getter and setter names.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service;

/**
 * 
 * 此类描述的是：KWfIPreworkitem
 */
public class WfIPreworkitem {

	/**
	 * No field is checked or defaulted, so any of them stays null when its request parameter or
	 * column is absent.
	 */
	private String preworkitemid;
	private String workitemid;
	private String prewid;
	private String pretaskname;
	private String pretaskcode;
	/**
	 * The property is spelled prepaticipantid, so request parameters and mapper columns must use
	 * that exact spelling to bind.
	 */
	private String prepaticipantid;
	private String preparticipantname;

	public void setPreworkitemid(String preworkitemid) {
		this.preworkitemid = preworkitemid;
	}

	public String getPreworkitemid() {
		return this.preworkitemid;
	}

	public void setWorkitemid(String workitemid) {
		this.workitemid = workitemid;
	}

	public String getWorkitemid() {
		return this.workitemid;
	}

	public void setPrewid(String prewid) {
		this.prewid = prewid;
	}

	public String getPrewid() {
		return this.prewid;
	}

	public void setPretaskname(String pretaskname) {
		this.pretaskname = pretaskname;
	}

	public String getPretaskname() {
		return this.pretaskname;
	}

	public void setPretaskcode(String pretaskcode) {
		this.pretaskcode = pretaskcode;
	}

	public String getPretaskcode() {
		return this.pretaskcode;
	}

	public void setPrepaticipantid(String prepaticipantid) {
		this.prepaticipantid = prepaticipantid;
	}

	public String getPrepaticipantid() {
		return this.prepaticipantid;
	}

	public void setPreparticipantname(String preparticipantname) {
		this.preparticipantname = preparticipantname;
	}

	public String getPreparticipantname() {
		return this.preparticipantname;
	}
}
