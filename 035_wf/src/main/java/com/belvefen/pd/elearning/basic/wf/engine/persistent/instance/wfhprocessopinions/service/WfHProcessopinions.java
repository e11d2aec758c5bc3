/*
 * Plain data holder for one process opinion as read through the mapper: its text, id, owning
 * process instance, date, author id and name, type, order and display name.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service;

import java.util.Date;

/**
 * Accessors only; no field is checked or defaulted, so every value can be null.
 */
public class WfHProcessopinions {

	private String opinioncontext;

	private String opinionsid;
	
	private String instanceid;
	
	private Date opiniondate;
	
	private String opinionuserid;
	
	private String opinionusername;
	
	/**
	 * Boxed Integer, so an absent type stays null rather than becoming zero.
	 */
	private Integer opiniontype;
	
	/**
	 * Boxed Integer as well; a null order is kept as null.
	 */
	private Integer opinionorder;
	
	/**
	 * Name shown with the opinion, kept apart from the author's user name.
	 */
	private String opiniondisplayname;

	public String getOpinioncontext() {
		return opinioncontext;
	}

	public void setOpinioncontext(String opinioncontext) {
		this.opinioncontext = opinioncontext;
	}

	public String getOpinionsid() {
		return opinionsid;
	}

	public void setOpinionsid(String opinionsid) {
		this.opinionsid = opinionsid;
	}

	public String getInstanceid() {
		return instanceid;
	}

	public void setInstanceid(String instanceid) {
		this.instanceid = instanceid;
	}

	public Date getOpiniondate() {
		return opiniondate;
	}

	public void setOpiniondate(Date opiniondate) {
		this.opiniondate = opiniondate;
	}

	public String getOpinionuserid() {
		return opinionuserid;
	}

	public void setOpinionuserid(String opinionuserid) {
		this.opinionuserid = opinionuserid;
	}

	public String getOpinionusername() {
		return opinionusername;
	}

	public void setOpinionusername(String opinionusername) {
		this.opinionusername = opinionusername;
	}

	public Integer getOpiniontype() {
		return opiniontype;
	}

	public void setOpiniontype(Integer opiniontype) {
		this.opiniontype = opiniontype;
	}

	
	
	public Integer getOpinionorder() {
		return opinionorder;
	}

	public void setOpinionorder(Integer opinionorder) {
		this.opinionorder = opinionorder;
	}

	public String getOpiniondisplayname() {
		return opiniondisplayname;
	}

	public void setOpiniondisplayname(String opiniondisplayname) {
		this.opiniondisplayname = opiniondisplayname;
	}
	
}
