/*
 * Record of one work item: its ID, owning instance ID, task code, name and instruction, current
 * handler, route code, start and end dates, current and previous state codes, a URL, the previous
 * participant, ten typed custom slots and a list of Taskuser rows. Every field is private with a
 * setter and getter that store and return the value unchanged, so nothing here checks that dates
 * are ordered or that state codes are valid. WorkitemService.listWorkitem returns lists of it,
 * filtered by a WorkitemQuery.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import java.util.Date;
import java.util.List;

public class Workitem {
	
	private String workitemid;  //主键
	
	
	private String instanceid;      // 实例ID
	
	private String taskcode;      // 环节编码
	
	private String taskname;      // 环节名称
	
	private String taskinstruction;      // 环节描述
	
	/**
	 * The handler is kept as both an ID and a name in separate fields, set independently, so
	 * nothing here keeps the two consistent.
	 */
	private String participantid;      // 待办处理人ID
	
	private String participantname;      // 待办处理人名字
	
	private String routecode;      // 路由
	
	/**
	 * Both dates are stored by reference and java.util.Date is mutable, so changing a Date after
	 * passing it to a setter also changes this record; enddate stays null until set.
	 */
	private Date startdate;      // 开始时间
	
	private Date enddate;      // 结束时间
	
	/**
	 * Nothing here moves the old value into workitemlaststate when workitemstate is set; a caller
	 * keeping the previous state must copy it over before overwriting the current one.
	 */
	private Integer workitemstate;      // 工作项状态
	
	private Integer workitemlaststate;      // 上一个工作项状态
	
	private String worklisturl;
	
	private String previousworkitemparticipant;      // 上一处理人
	
	/**
	 * The ten custom slots match WorkList's custom fields slot for slot in type, five String, two
	 * Date, two Double and one Integer, so values can be copied between the two classes field by
	 * field with no conversion.
	 */
	private String customfield1;      // 自定义字段

	private String customfield2;      // 自定义字段

	private String customfield3;      // 自定义字段

	private String customfield4;      // 自定义字段

	private String customfield5;      // 自定义字段

	private Date customfield6;      // 自定义字段

	private Date customfield7;      // 自定义字段

	private Double customfield8;      // 自定义字段

	private Double customfield9;      // 自定义字段

	private Integer customfield10;      // 自定义字段
	
	/**
	 * Held by reference and null until set, with no empty-list default, so readers must handle a
	 * null list.
	 */
	private List<Taskuser> userList;

	public List<Taskuser> getUserList() {
		return userList;
	}

	public void setUserList(List<Taskuser> userList) {
		this.userList = userList;
	}

	public void setWorkitemid(String workitemid) {
		this.workitemid = workitemid;
	}
	
	public String getWorkitemid() {
		return workitemid;
	}
	public void setInstanceid(String instanceid) {
		this.instanceid = instanceid;
	}
	
	public String getInstanceid() {
		return instanceid;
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
	public void setTaskinstruction(String taskinstruction) {
		this.taskinstruction = taskinstruction;
	}
	
	public String getTaskinstruction() {
		return taskinstruction;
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
	public void setRoutecode(String routecode) {
		this.routecode = routecode;
	}
	
	public String getRoutecode() {
		return routecode;
	}
	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}
	
	public Date getStartdate() {
		return startdate;
	}
	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}
	
	public Date getEnddate() {
		return enddate;
	}
	public void setWorkitemstate(Integer workitemstate) {
		this.workitemstate = workitemstate;
	}
	
	public Integer getWorkitemstate() {
		return workitemstate;
	}
	public void setWorkitemlaststate(Integer workitemlaststate) {
		this.workitemlaststate = workitemlaststate;
	}
	
	public Integer getWorkitemlaststate() {
		return workitemlaststate;
	}
	public void setWorklisturl(String worklisturl) {
		this.worklisturl = worklisturl;
	}
	
	public String getWorklisturl() {
		return worklisturl;
	}
	public void setPreviousworkitemparticipant(String previousworkitemparticipant) {
		this.previousworkitemparticipant = previousworkitemparticipant;
	}
	
	public String getPreviousworkitemparticipant() {
		return previousworkitemparticipant;
	}
	public void setCustomfield1(String customfield1) {
		this.customfield1 = customfield1;
	}
	
	public String getCustomfield1() {
		return customfield1;
	}
	public void setCustomfield2(String customfield2) {
		this.customfield2 = customfield2;
	}
	
	public String getCustomfield2() {
		return customfield2;
	}
	public void setCustomfield3(String customfield3) {
		this.customfield3 = customfield3;
	}
	
	public String getCustomfield3() {
		return customfield3;
	}
	public void setCustomfield4(String customfield4) {
		this.customfield4 = customfield4;
	}
	
	public String getCustomfield4() {
		return customfield4;
	}
	public void setCustomfield5(String customfield5) {
		this.customfield5 = customfield5;
	}
	
	public String getCustomfield5() {
		return customfield5;
	}
	public void setCustomfield6(Date customfield6) {
		this.customfield6 = customfield6;
	}
	
	public Date getCustomfield6() {
		return customfield6;
	}
	public void setCustomfield7(Date customfield7) {
		this.customfield7 = customfield7;
	}
	
	public Date getCustomfield7() {
		return customfield7;
	}
	public void setCustomfield8(Double customfield8) {
		this.customfield8 = customfield8;
	}
	
	public Double getCustomfield8() {
		return customfield8;
	}
	public void setCustomfield9(Double customfield9) {
		this.customfield9 = customfield9;
	}
	
	public Double getCustomfield9() {
		return customfield9;
	}
	public void setCustomfield10(Integer customfield10) {
		this.customfield10 = customfield10;
	}
	
	public Integer getCustomfield10() {
		return customfield10;
	}

}
