/*
 * Holds one process-instance record as a mutable bean with a getter and setter for each field and
 * no other logic. The service hands it to the DAO unchanged for add and update. The controller
 * fills it from request parameters through the setters and returns the same object in its JSON
 * reply. Every field is a wrapper or reference type, so a value that was never set stays null
 * rather than zero or false. The class applies no checks or defaults of its own, so whatever a
 * caller sets is what gets stored.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service;

import java.util.Date;

public class WfIProcessinstance {

	/**
	 * String key of the record; nothing here creates it, so it holds whatever the caller or the
	 * DAO puts in.
	 */
	private String instanceid;
	private String processcode;
	private Integer processver;
	private String processname;
	private String initiatorname;
	private String initiatorid;
	/**
	 * Both timestamps are Date objects stored by reference, so changing the Date passed to a
	 * setter later also changes this bean.
	 */
	private Date starttime;
	private Date enddate;
	/**
	 * Two Integer state codes with no constants or range checks here, so any integer or null is
	 * accepted.
	 */
	private Integer instancestate;
	private Integer instancelaststate;
	private String currentpaticipants;
	/**
	 * The value that the service's findInstanceIDByBID searches by to return an instance ID.
	 */
	private String bizid;
	private String bizurl;
	private Integer branchnum;
	/**
	 * Ten general slots with fixed types: customfield1 to customfield5 take String, 6 and 7 take
	 * Date, 8 and 9 take Double, and 10 takes Integer, so a caller has to pick a slot whose type
	 * fits the data.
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
	
	public void setInstanceid(String instanceid) {
		this.instanceid = instanceid;
	}
	public String getInstanceid() {
		return instanceid;
	}
	public void setProcesscode(String processcode) {
		this.processcode = processcode;
	}
	public String getProcesscode() {
		return processcode;
	}
	public void setProcessver(Integer processver) {
		this.processver = processver;
	}
	public Integer getProcessver() {
		return processver;
	}
	public void setProcessname(String processname) {
		this.processname = processname;
	}
	public String getProcessname() {
		return processname;
	}
	public void setInitiatorname(String initiatorname) {
		this.initiatorname = initiatorname;
	}
	public String getInitiatorname() {
		return initiatorname;
	}
	public void setInitiatorid(String initiatorid) {
		this.initiatorid = initiatorid;
	}
	public String getInitiatorid() {
		return initiatorid;
	}
	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}
	public Date getStarttime() {
		return starttime;
	}
	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}
	public Date getEnddate() {
		return enddate;
	}
	public void setInstancestate(Integer instancestate) {
		this.instancestate = instancestate;
	}
	public Integer getInstancestate() {
		return instancestate;
	}
	public void setInstancelaststate(Integer instancelaststate) {
		this.instancelaststate = instancelaststate;
	}
	public Integer getInstancelaststate() {
		return instancelaststate;
	}
	public void setCurrentpaticipants(String currentpaticipants) {
		this.currentpaticipants = currentpaticipants;
	}
	public String getCurrentpaticipants() {
		return currentpaticipants;
	}
	public void setBizid(String bizid) {
		this.bizid = bizid;
	}
	public String getBizid() {
		return bizid;
	}
	public void setBizurl(String bizurl) {
		this.bizurl = bizurl;
	}
	public String getBizurl() {
		return bizurl;
	}
	public void setBranchnum(Integer branchnum) {
		this.branchnum = branchnum;
	}
	public Integer getBranchnum() {
		return branchnum;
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
