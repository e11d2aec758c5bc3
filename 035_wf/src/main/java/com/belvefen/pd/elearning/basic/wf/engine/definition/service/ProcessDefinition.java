/*
 * Holds one process definition as a mutable bean: identity, display data, version, state, audit
 * stamps and an enable flag, each reachable only through its getter and setter. The int constants
 * give 1 and 0 for the state and enable flags and 0 and 1 for versions; the class itself never
 * checks a field against them, so callers must.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.service;

import java.util.Date;

public class ProcessDefinition {

	/**
	 * These are plain int constants, while the matching fields are Integer. A field left unset is
	 * null, and comparing it with == against a constant unboxes it and throws
	 * NullPointerException, so use equals or a null check.
	 */
	public static final int PUBLIC_STATE_YES = 1;
	public static final int PUBLIC_STATE_NO = 0;
	
	public static final int IS_ENABLE_YES = 1;
	public static final int IS_ENABLE_NO = 0;
	
	/**
	 * INIT_VERSION and PUBLIC_VERSION share the values 0 and 1 with the NO and YES constants
	 * above, so a bare number cannot tell which kind of constant was meant.
	 */
	public static final int INIT_VERSION = 0;
	public static final int PUBLIC_VERSION = 1;
	private String processid;
	private String processname;
	private String processcode;
	private String processicon;
	private String processgraphic;
	/**
	 * Integer rather than int, so null can mean not yet set; nothing here defaults it to
	 * INIT_VERSION.
	 */
	private Integer processver;
	private Integer processstate;
	private String processdesc;
	private String bizurl;
	private Date createDate;
	private String createUserid;
	private String createUser;
	private Date lastupdateDate;
	private String lastupdateUser;
	private Integer isEnable;
	
	public void setProcessid(String processid) {
		this.processid = processid;
	}
	
	public String getProcessid() {
		return processid;
	}
	public void setProcessname(String processname) {
		this.processname = processname;
	}
	
	public String getProcessname() {
		return processname;
	}
	public void setProcesscode(String processcode) {
		this.processcode = processcode;
	}
	
	public String getProcesscode() {
		return processcode;
	}
	public void setProcessicon(String processicon) {
		this.processicon = processicon;
	}
	
	public String getProcessicon() {
		return processicon;
	}
	public void setProcessgraphic(String processgraphic) {
		this.processgraphic = processgraphic;
	}
	
	public String getProcessgraphic() {
		return processgraphic;
	}
	public void setProcessver(Integer processver) {
		this.processver = processver;
	}
	
	public Integer getProcessver() {
		return processver;
	}
	public void setProcessstate(Integer processstate) {
		this.processstate = processstate;
	}
	
	public Integer getProcessstate() {
		return processstate;
	}
	public void setProcessdesc(String processdesc) {
		this.processdesc = processdesc;
	}
	
	public String getProcessdesc() {
		return processdesc;
	}
	public void setBizurl(String bizurl) {
		this.bizurl = bizurl;
	}
	
	public String getBizurl() {
		return bizurl;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateUserid(String createUserid) {
		this.createUserid = createUserid;
	}
	
	public String getCreateUserid() {
		return createUserid;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	
	public String getCreateUser() {
		return createUser;
	}
	public void setLastupdateDate(Date lastupdateDate) {
		this.lastupdateDate = lastupdateDate;
	}
	
	public Date getLastupdateDate() {
		return lastupdateDate;
	}
	public void setLastupdateUser(String lastupdateUser) {
		this.lastupdateUser = lastupdateUser;
	}
	
	public String getLastupdateUser() {
		return lastupdateUser;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	
	public Integer getIsEnable() {
		return isEnable;
	}
	
}
