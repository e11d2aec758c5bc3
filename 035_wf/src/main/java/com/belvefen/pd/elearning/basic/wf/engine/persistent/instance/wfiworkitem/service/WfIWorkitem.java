/*
 * Carries one work-item record. It links the item to an instance and a participant, and holds a
 * task code, name and instruction, a route code, start and end dates, current and last state
 * codes, a worklist URL, the previous participant and ten typed custom fields. It has no logic:
 * each accessor reads or writes exactly one field. The service and DAO pass instances through by
 * reference, so every holder sees the same state.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service;

import java.util.Date;

/**
 * 描述：  KWfIWorkitem信息
 *
 */
public class WfIWorkitem  {
   	// 主键
   	private String workitemid;
    // Instanceid
   	private String instanceid;
    // Taskcode
   	private String taskcode;
    // Taskname
   	private String taskname;
    // Taskinstruction
   	private String taskinstruction;
    // Participantid
   	private String participantid;
    // Participantname
   	private String participantname;
    // Routecode
   	private String routecode;
    // Startdate
   	private Date startdate;
    // Enddate
   	private Date enddate;
    // Workitemstate
   	private Integer workitemstate;
    // Workitemlaststate
   	private Integer workitemlaststate;
    // Worklisturl
   	private String worklisturl;
    // Previousworkitemparticipant
   	private String previousworkitemparticipant;
    // Customfield1
   	private String customfield1;
    // Customfield2
   	private String customfield2;
    // Customfield3
   	private String customfield3;
    // Customfield4
   	private String customfield4;
    // Customfield5
   	private String customfield5;
    // Customfield6
   	private Date customfield6;
    // Customfield7
   	private Date customfield7;
    // Customfield8
   	private Double customfield8;
    // Customfield9
   	private Double customfield9;
    // Customfield10
   	private Integer customfield10;
   

	/**
	 * The getter and setter names follow JavaBean conventions, which Spring binding and MyBatis
	 * property mapping match by name. Renaming an accessor therefore breaks that mapping.
	 */
	public void setWorkitemid(String workitemid){
		this.workitemid = workitemid;
	}

	/**
	 * Returns null until a value has been set; nothing here generates or checks the key.
	 */
	public String getWorkitemid(){
		return this.workitemid;
	}
	public void setInstanceid(String instanceid){
		this.instanceid = instanceid;
	}

	public String getInstanceid(){
		return this.instanceid;
	}
	public void setTaskcode(String taskcode){
		this.taskcode = taskcode;
	}

	public String getTaskcode(){
		return this.taskcode;
	}
	public void setTaskname(String taskname){
		this.taskname = taskname;
	}

	public String getTaskname(){
		return this.taskname;
	}
	public void setTaskinstruction(String taskinstruction){
		this.taskinstruction = taskinstruction;
	}

	public String getTaskinstruction(){
		return this.taskinstruction;
	}
	public void setParticipantid(String participantid){
		this.participantid = participantid;
	}

	public String getParticipantid(){
		return this.participantid;
	}
	public void setParticipantname(String participantname){
		this.participantname = participantname;
	}

	public String getParticipantname(){
		return this.participantname;
	}
	public void setRoutecode(String routecode){
		this.routecode = routecode;
	}

	public String getRoutecode(){
		return this.routecode;
	}
	/**
	 * The setter stores the caller's Date itself, not a copy, so later changes to that Date object
	 * show up in this bean.
	 */
	public void setStartdate(Date startdate){
		this.startdate = startdate;
	}

	/**
	 * The getter also returns the stored Date instance, so a caller that mutates it changes this
	 * work item.
	 */
	public Date getStartdate(){
		return this.startdate;
	}
	/**
	 * No ordering between startdate and enddate is enforced; either date may be null.
	 */
	public void setEnddate(Date enddate){
		this.enddate = enddate;
	}

	public Date getEnddate(){
		return this.enddate;
	}
	/**
	 * The state is a boxed Integer, so an unset state reads as null, not 0. Callers that unbox it
	 * must handle that null.
	 */
	public void setWorkitemstate(Integer workitemstate){
		this.workitemstate = workitemstate;
	}

	public Integer getWorkitemstate(){
		return this.workitemstate;
	}
	/**
	 * Only holds whatever code was last assigned; nothing in this class copies the current state
	 * here when the state changes.
	 */
	public void setWorkitemlaststate(Integer workitemlaststate){
		this.workitemlaststate = workitemlaststate;
	}

	public Integer getWorkitemlaststate(){
		return this.workitemlaststate;
	}
	public void setWorklisturl(String worklisturl){
		this.worklisturl = worklisturl;
	}

	public String getWorklisturl(){
		return this.worklisturl;
	}
	public void setPreviousworkitemparticipant(String previousworkitemparticipant){
		this.previousworkitemparticipant = previousworkitemparticipant;
	}

	public String getPreviousworkitemparticipant(){
		return this.previousworkitemparticipant;
	}
	/**
	 * Custom fields 1 to 5 are Strings, 6 and 7 are Dates, 8 and 9 are Doubles, and 10 is an
	 * Integer. A change to one of these types must be matched wherever the field is mapped.
	 */
	public void setCustomfield1(String customfield1){
		this.customfield1 = customfield1;
	}

	public String getCustomfield1(){
		return this.customfield1;
	}
	public void setCustomfield2(String customfield2){
		this.customfield2 = customfield2;
	}

	public String getCustomfield2(){
		return this.customfield2;
	}
	public void setCustomfield3(String customfield3){
		this.customfield3 = customfield3;
	}

	public String getCustomfield3(){
		return this.customfield3;
	}
	public void setCustomfield4(String customfield4){
		this.customfield4 = customfield4;
	}

	public String getCustomfield4(){
		return this.customfield4;
	}
	public void setCustomfield5(String customfield5){
		this.customfield5 = customfield5;
	}

	public String getCustomfield5(){
		return this.customfield5;
	}
	/**
	 * Like the start and end dates, this Date is stored and returned by reference.
	 */
	public void setCustomfield6(Date customfield6){
		this.customfield6 = customfield6;
	}

	public Date getCustomfield6(){
		return this.customfield6;
	}
	public void setCustomfield7(Date customfield7){
		this.customfield7 = customfield7;
	}

	public Date getCustomfield7(){
		return this.customfield7;
	}
	/**
	 * The value is a boxed Double, so null means unset and unboxing it would throw.
	 */
	public void setCustomfield8(Double customfield8){
		this.customfield8 = customfield8;
	}

	public Double getCustomfield8(){
		return this.customfield8;
	}
	public void setCustomfield9(Double customfield9){
		this.customfield9 = customfield9;
	}

	public Double getCustomfield9(){
		return this.customfield9;
	}
	/**
	 * The value is a boxed Integer, with the same null handling as the state fields.
	 */
	public void setCustomfield10(Integer customfield10){
		this.customfield10 = customfield10;
	}

	public Integer getCustomfield10(){
		return this.customfield10;
	}
}
