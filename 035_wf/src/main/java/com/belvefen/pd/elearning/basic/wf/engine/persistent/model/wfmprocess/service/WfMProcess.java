/*
 * Holds one workflow process record as plain mutable properties with no validation or defaults, so
 * each field stays null until it is set. Spring binds request parameters into it by property name,
 * and the mapper both takes it as input and returns it as a result.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service;

import java.util.Date;

public class WfMProcess {

	private String processid;

	public void setProcessid(String processid){
		this.processid = processid;
	}

	public String getProcessid(){
		return this.processid;
	}

	private String processname;

	public void setProcessname(String processname){
		this.processname = processname;
	}

	public String getProcessname(){
		return this.processname;
	}

	private String processcode;

	public void setProcesscode(String processcode){
		this.processcode = processcode;
	}

	public String getProcesscode(){
		return this.processcode;
	}

	private String processicon;

	public void setProcessicon(String processicon){
		this.processicon = processicon;
	}

	public String getProcessicon(){
		return this.processicon;
	}

	private String processgraphic;

	public void setProcessgraphic(String processgraphic){
		this.processgraphic = processgraphic;
	}

	public String getProcessgraphic(){
		return this.processgraphic;
	}

	/**
	 * Integer rather than int, so null means the request or row gave no value instead of
	 * defaulting to zero.
	 */
	private Integer processver;

	public void setProcessver(Integer processver){
		this.processver = processver;
	}

	public Integer getProcessver(){
		return this.processver;
	}

	private Integer processstate;

	public void setProcessstate(Integer processstate){
		this.processstate = processstate;
	}

	public Integer getProcessstate(){
		return this.processstate;
	}

	private String processdesc;

	public void setProcessdesc(String processdesc){
		this.processdesc = processdesc;
	}

	public String getProcessdesc(){
		return this.processdesc;
	}

	private String bizurl;

	public void setBizurl(String bizurl){
		this.bizurl = bizurl;
	}

	public String getBizurl(){
		return this.bizurl;
	}

	/**
	 * java.util.Date is mutable and the getter hands back the stored instance itself, so a caller
	 * that changes the returned date changes this record too.
	 */
	private Date createDate;

	public void setCreateDate(Date createDate){
		this.createDate = createDate;
	}

	public Date getCreateDate(){
		return this.createDate;
	}

	/**
	 * createUserid and createUser are separate fields and nothing here keeps them consistent; each
	 * setter stores whatever it receives as is.
	 */
	private String createUserid;

	public void setCreateUserid(String createUserid){
		this.createUserid = createUserid;
	}

	public String getCreateUserid(){
		return this.createUserid;
	}

	private String createUser;

	public void setCreateUser(String createUser){
		this.createUser = createUser;
	}

	public String getCreateUser(){
		return this.createUser;
	}

	private Date lastupdateDate;

	public void setLastupdateDate(Date lastupdateDate){
		this.lastupdateDate = lastupdateDate;
	}

	public Date getLastupdateDate(){
		return this.lastupdateDate;
	}

	private String lastupdateUser;

	public void setLastupdateUser(String lastupdateUser){
		this.lastupdateUser = lastupdateUser;
	}

	public String getLastupdateUser(){
		return this.lastupdateUser;
	}

	/**
	 * Boxed like processver and processstate, so null stays distinct from zero when an update
	 * leaves this flag unset.
	 */
	private Integer isEnable;

	public void setIsEnable(Integer isEnable){
		this.isEnable = isEnable;
	}

	public Integer getIsEnable(){
		return this.isEnable;
	}

}
