/*
 * A plain bean carrying one process-role row. MyBatis reads and writes it through these getters
 * and setters, and Spring fills it from request parameters the same way.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service;

/**
 * Property names come from the accessor names, so renaming a setter changes which request
 * parameter or result column fills it.
 */
public class WfMProcessrole {
	
	private String roleid;

	private String processid;

	private String rolename;

	private String rolecode;

	/**
	 * Boxed Integer rather than int, so an absent value stays null instead of becoming 0. The same
	 * holds for historyrelated.
	 */
	private Integer roletype;

	private String roleparse;

	private Integer historyrelated;

	private String parameter;


	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRoleid() {
		return this.roleid;
	}

	public void setProcessid(String processid) {
		this.processid = processid;
	}

	public String getProcessid() {
		return this.processid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolename() {
		return this.rolename;
	}

	public void setRolecode(String rolecode) {
		this.rolecode = rolecode;
	}

	public String getRolecode() {
		return this.rolecode;
	}

	public void setRoletype(Integer roletype) {
		this.roletype = roletype;
	}

	public Integer getRoletype() {
		return this.roletype;
	}

	public void setRoleparse(String roleparse) {
		this.roleparse = roleparse;
	}

	public String getRoleparse() {
		return this.roleparse;
	}

	public void setHistoryrelated(Integer historyrelated) {
		this.historyrelated = historyrelated;
	}

	public Integer getHistoryrelated() {
		return this.historyrelated;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getParameter() {
		return this.parameter;
	}

}
