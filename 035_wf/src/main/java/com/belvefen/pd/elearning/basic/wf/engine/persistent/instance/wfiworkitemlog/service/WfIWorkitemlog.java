package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service;

/**
 * KWfIWorkitemlog
 */
public class WfIWorkitemlog {
	/**
	 * Workitemlogid
	 */
	private String workitemlogid;
	/**
	 * Workitemid
	 */
	private String workitemid;
	/**
	 * Adjustdate
	 */
	private java.util.Date adjustdate;
	/**
	 * Beforestate
	 */
	private Integer beforestate;
	/**
	 * Afterstate
	 */
	private Integer afterstate;
	/**
	 * Adjustusrid
	 */
	private String adjustusrid;
	/**
	 * Adjustusrname
	 */
	private String adjustusrname;
	/**
	 * Adjustcontent
	 */
	private String adjustcontent;
	/**
	 * WfIWorkitemlogID设置
	 * @param workitemlogid
	 */
	public void setWorkitemlogid(String workitemlogid){
		// Identifier of this log entry itself, distinct from workitemid, which links it to the
		// workitem being adjusted.
		this.workitemlogid = workitemlogid;
	}
	/**
	 * WfIWorkitemlogID获取
	 * @return
	 */
	public String getWorkitemlogid(){
		return this.workitemlogid;
	}
	
	/**
	 * WorkitemidID设置
	 * @param workitemid
	 */
	public void setWorkitemid(String workitemid){
		this.workitemid = workitemid;
	}
	/**
	 * WorkitemidID获取
	 * @return
	 */
	public String getWorkitemid(){
		return this.workitemid;
	}
	
	/**
	 * AdjustdateID设置
	 * @param adjustdate
	 */
	public void setAdjustdate(java.util.Date adjustdate){
		// The date is held by reference, not copied, so a caller that mutates the Date afterwards
		// changes this entry's value.
		this.adjustdate = adjustdate;
	}
	/**
	 * AdjustdateID获取
	 * @return
	 */
	public java.util.Date getAdjustdate(){
		return this.adjustdate;
	}
	
	/**
	 * BeforestateID设置
	 * @param beforestate
	 */
	public void setBeforestate(Integer beforestate){
		// The state fields are boxed Integers, so null means unset, and unboxing a null into an
		// int throws.
		this.beforestate = beforestate;
	}
	/**
	 * BeforestateID获取
	 * @return
	 */
	public Integer getBeforestate(){
		return this.beforestate;
	}
	
	/**
	 * AfterstateID设置
	 * @param afterstate
	 */
	public void setAfterstate(Integer afterstate){
		// Together with beforestate, this records a state transition: for example, beforestate 1
		// and afterstate 2 describe a move from state 1 to state 2.
		this.afterstate = afterstate;
	}
	/**
	 * AfterstateID获取
	 * @return
	 */
	public Integer getAfterstate(){
		return this.afterstate;
	}
	
	/**
	 * AdjustusridID设置
	 * @param adjustusrid
	 */
	public void setAdjustusrid(String adjustusrid){
		this.adjustusrid = adjustusrid;
	}
	/**
	 * AdjustusridID获取
	 * @return
	 */
	public String getAdjustusrid(){
		return this.adjustusrid;
	}
	
	/**
	 * AdjustusrnameID设置
	 * @param adjustusrname
	 */
	public void setAdjustusrname(String adjustusrname){
		this.adjustusrname = adjustusrname;
	}
	/**
	 * AdjustusrnameID获取
	 * @return
	 */
	public String getAdjustusrname(){
		return this.adjustusrname;
	}
	
	/**
	 * AdjustcontentID设置
	 * @param adjustcontent
	 */
	public void setAdjustcontent(String adjustcontent){
		this.adjustcontent = adjustcontent;
	}
	/**
	 * AdjustcontentID获取
	 * @return
	 */
	public String getAdjustcontent(){
		return this.adjustcontent;
	}
	

}
