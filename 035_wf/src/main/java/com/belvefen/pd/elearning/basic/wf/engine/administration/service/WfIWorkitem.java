/*
 * Data holder for one work item, the element type of WfIProcessinstance.children. Its instanceid
 * links it back to the owning instance. Besides task, participant, timing and state fields and ten
 * custom columns typed like WfIProcessinstance's, it carries a route code, a route name and a list
 * of TaskUser entries. Every property is a plain getter and setter pair with no validation or
 * defaults, so unset fields and the user list read as null.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import java.util.Date;
import java.util.List;

public class WfIWorkitem{
	
	/**
	 * 节点编号
	 */
	private String workitemid;
	/**
	 * 流程实例编号
	 */
	private String instanceid;
	/**
	 * 节点代码
	 */
	private String taskcode;
	/**
	 * 节点名称
	 */
	private String taskname;
	/**
	 * 节点说明
	 */
	private String taskinstruction;
	/**
	 * 参与者编号
	 */
	private String participantid;
	/**
	 * 参与者名称
	 */
	private String participantname;
	/**
	 * Route code is stored as given. Its companion routeName is declared separately, after the
	 * custom fields.
	 */
	private String routecode;
	/**
	 * 建立时间
	 */
	private Date startdate;
	/**
	 * 结束时间
	 */
	private Date enddate;
	/**
	 * State as a boxed Integer, null until set.
	 */
	private Integer workitemstate;
	/**
	 * 节点上一状态
	 */
	private Integer workitemlaststate;
	/**
	 * 工作清单地址
	 */
	private String worklisturl;
	/**
	 * 上一个节点的参与者ID
	 */
	private String previousworkitemparticipant;
	/**
	 * The custom fields use the same layout as WfIProcessinstance: 1 to 5 are Strings, 6 and 7 are
	 * Dates, 8 and 9 are Doubles, and 10 is an Integer.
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
	 * routeName uses camel case, unlike the all-lowercase fields above, so a mapping must use
	 * routeName exactly.
	 */
	private String routeName;
	
	/**
	 * Holds TaskUser entries, the type InstanceDao.getUsers returns. The list is null until
	 * setUserList is called, and the getter returns the stored list itself.
	 */
	private List<TaskUser> userList;

	public List<TaskUser> getUserList() {
		return userList;
	}

	public void setUserList(List<TaskUser> userList) {
		this.userList = userList;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public void setWorkitemid(String workitemid){
		this.workitemid = workitemid;
	}
	
	public String getWorkitemid(){
		return workitemid;
	}
	
	public void setInstanceid(String instanceid){
		this.instanceid = instanceid;
	}
	
	public String getInstanceid(){
		return instanceid;
	}
	
	public void setTaskcode(String taskcode){
		this.taskcode = taskcode;
	}
	
	public String getTaskcode(){
		return taskcode;
	}
	
	public void setTaskname(String taskname){
		this.taskname = taskname;
	}
	
	public String getTaskname(){
		return taskname;
	}
	
	public void setTaskinstruction(String taskinstruction){
		this.taskinstruction = taskinstruction;
	}
	
	public String getTaskinstruction(){
		return taskinstruction;
	}
	
	public void setParticipantid(String participantid){
		this.participantid = participantid;
	}
	
	public String getParticipantid(){
		return participantid;
	}
	
	public void setParticipantname(String participantname){
		this.participantname = participantname;
	}
	
	public String getParticipantname(){
		return participantname;
	}
	
	public void setRoutecode(String routecode){
		this.routecode = routecode;
	}
	
	public String getRoutecode(){
		return routecode;
	}
	
	public void setStartdate(Date startdate){
		this.startdate = startdate;
	}
	
	public Date getStartdate(){
		return startdate;
	}
	
	public void setEnddate(Date enddate){
		this.enddate = enddate;
	}
	
	public Date getEnddate(){
		return enddate;
	}
	
	/**
	 * As with WfIProcessinstance, setting the state leaves workitemlaststate untouched. Callers
	 * set each one on its own.
	 */
	public void setWorkitemstate(Integer workitemstate){
		this.workitemstate = workitemstate;
	}
	
	public Integer getWorkitemstate(){
		return workitemstate;
	}
	
	public void setWorkitemlaststate(Integer workitemlaststate){
		this.workitemlaststate = workitemlaststate;
	}
	
	public Integer getWorkitemlaststate(){
		return workitemlaststate;
	}
	
	public void setWorklisturl(String worklisturl){
		this.worklisturl = worklisturl;
	}
	
	public String getWorklisturl(){
		return worklisturl;
	}
	
	/**
	 * Stores the participant id of the previous work item as a plain string. It is not a reference
	 * to that item.
	 */
	public void setPreviousworkitemparticipant(String previousworkitemparticipant){
		this.previousworkitemparticipant = previousworkitemparticipant;
	}
	
	public String getPreviousworkitemparticipant(){
		return previousworkitemparticipant;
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
	
	/**
	 * The last custom field, the only Integer among the ten.
	 */
	public void setCustomfield10(Integer customfield10){
		this.customfield10 = customfield10;
	}
	
	public Integer getCustomfield10(){
		return customfield10;
	}
	
}
