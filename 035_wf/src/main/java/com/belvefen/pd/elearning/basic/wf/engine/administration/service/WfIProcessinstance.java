/*
 * Data holder for one process instance as used by ProcessinstanceDao and ProcessinstanceService.
 * It carries identity and version, initiator, timing, state, a business link, a branch count and
 * ten typed custom columns, plus the instance's work items. Every property is a private field with
 * a plain getter and setter and no validation. All of them are references, so any may be null.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import java.util.Date;
import java.util.List;

public class WfIProcessinstance{
	
	/**
	 * 流程实例编号
	 */
	private String instanceid;
	/**
	 * 流程定义代码
	 */
	private String processcode;
	/**
	 * 流程版本号
	 */
	private Integer processver;
	/**
	 * 流程实例名称
	 */
	private String processname;
	/**
	 * 发起人姓名
	 */
	private String initiatorname;
	/**
	 * 发起人ID
	 */
	private String initiatorid;
	/**
	 * 建立时间
	 */
	private Date starttime;
	/**
	 * 结束时间
	 */
	private Date enddate;
	/**
	 * 实例状态
	 */
	private Integer instancestate;
	/**
	 * 实例上一状态
	 */
	private Integer instancelaststate;
	/**
	 * 当前指令的参与者列表
	 */
	private String currentpaticipants;
	/**
	 * 对应业务数据的ID
	 */
	private String bizid;
	/**
	 * 所属业务数据的URL
	 */
	private String bizurl;
	/**
	 * 子流程的数量
	 */
	private Integer branchnum;
	/**
	 * Custom fields 1 to 5 are strings, 6 and 7 are Dates, 8 and 9 are Doubles, and 10 is an
	 * Integer. The number in each name gives the position, not the type, so a column mapped to an
	 * index must match that index's type.
	 */
	private String customfield1;
	private String customfield2;
	private String customfield3;
	private String customfield4;
	private String customfield5;
	private Date customfield6;
	private Date customfield7;
	private Double customfield8;
	private Double customfield9;
	private Integer customfield10;

	/**
	 * Work items belonging to this instance. The list is null until setChildren is called. Nothing
	 * here checks that each item's instanceid equals this instance's instanceid.
	 */
	private List<WfIWorkitem> children;

	/**
	 * Returns the stored list itself, so changes made through the returned list are seen by this
	 * object.
	 */
	public List<WfIWorkitem> getChildren() {
		return children;
	}

	public void setChildren(List<WfIWorkitem> children) {
		this.children = children;
	}

	public void setInstanceid(String instanceid){
		this.instanceid = instanceid;
	}
	
	public String getInstanceid(){
		return instanceid;
	}
	
	public void setProcesscode(String processcode){
		this.processcode = processcode;
	}
	
	public String getProcesscode(){
		return processcode;
	}
	
	public void setProcessver(Integer processver){
		this.processver = processver;
	}
	
	public Integer getProcessver(){
		return processver;
	}
	
	public void setProcessname(String processname){
		this.processname = processname;
	}
	
	public String getProcessname(){
		return processname;
	}
	
	public void setInitiatorname(String initiatorname){
		this.initiatorname = initiatorname;
	}
	
	public String getInitiatorname(){
		return initiatorname;
	}
	
	public void setInitiatorid(String initiatorid){
		this.initiatorid = initiatorid;
	}
	
	public String getInitiatorid(){
		return initiatorid;
	}
	
	public void setStarttime(Date starttime){
		this.starttime = starttime;
	}
	
	public Date getStarttime(){
		return starttime;
	}
	
	/**
	 * The field pair is starttime and enddate, and the accessors keep those exact spellings. A
	 * mapping must use them as written.
	 */
	public void setEnddate(Date enddate){
		this.enddate = enddate;
	}
	
	public Date getEnddate(){
		return enddate;
	}
	
	/**
	 * Setting a new state does not move the old value into instancelaststate. The two fields are
	 * set independently by callers.
	 */
	public void setInstancestate(Integer instancestate){
		this.instancestate = instancestate;
	}
	
	public Integer getInstancestate(){
		return instancestate;
	}
	
	public void setInstancelaststate(Integer instancelaststate){
		this.instancelaststate = instancelaststate;
	}
	
	public Integer getInstancelaststate(){
		return instancelaststate;
	}
	
	/**
	 * The property name is spelled currentpaticipants in both accessors, so column or JSON
	 * bindings must use that spelling.
	 */
	public void setCurrentpaticipants(String currentpaticipants){
		this.currentpaticipants = currentpaticipants;
	}
	
	public String getCurrentpaticipants(){
		return currentpaticipants;
	}
	
	public void setBizid(String bizid){
		this.bizid = bizid;
	}
	
	public String getBizid(){
		return bizid;
	}
	
	public void setBizurl(String bizurl){
		this.bizurl = bizurl;
	}
	
	public String getBizurl(){
		return bizurl;
	}
	
	/**
	 * Boxed Integer with no default, so an unset branch count reads as null, not 0.
	 */
	public void setBranchnum(Integer branchnum){
		this.branchnum = branchnum;
	}
	
	public Integer getBranchnum(){
		return branchnum;
	}
	
	public void setCustomfield1(String customfield1){
		this.customfield1 = customfield1;
	}
	
	public String getCustomfield1(){
		return customfield1;
	}
	
	public void setCustomfield2(String customfield2){
		this.customfield2 = customfield2;
	}
	
	public String getCustomfield2(){
		return customfield2;
	}
	
	public void setCustomfield3(String customfield3){
		this.customfield3 = customfield3;
	}
	
	public String getCustomfield3(){
		return customfield3;
	}
	
	public void setCustomfield4(String customfield4){
		this.customfield4 = customfield4;
	}
	
	public String getCustomfield4(){
		return customfield4;
	}
	
	public void setCustomfield5(String customfield5){
		this.customfield5 = customfield5;
	}
	
	public String getCustomfield5(){
		return customfield5;
	}
	
	public void setCustomfield6(Date customfield6){
		this.customfield6 = customfield6;
	}
	
	public Date getCustomfield6(){
		return customfield6;
	}
	
	public void setCustomfield7(Date customfield7){
		this.customfield7 = customfield7;
	}
	
	public Date getCustomfield7(){
		return customfield7;
	}
	
	public void setCustomfield8(Double customfield8){
		this.customfield8 = customfield8;
	}
	
	public Double getCustomfield8(){
		return customfield8;
	}
	
	public void setCustomfield9(Double customfield9){
		this.customfield9 = customfield9;
	}
	
	public Double getCustomfield9(){
		return customfield9;
	}
	
	public void setCustomfield10(Integer customfield10){
		this.customfield10 = customfield10;
	}
	
	public Integer getCustomfield10(){
		return customfield10;
	}
	
}
