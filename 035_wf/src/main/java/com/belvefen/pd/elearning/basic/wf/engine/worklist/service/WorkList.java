/*
 * Flat row describing one work item together with its process instance: IDs, process and task
 * names and codes, version, times, a route array, a list of Taskuser rows and ten typed custom
 * fields. All members are private fields with matching getter and setter pairs; none validates or
 * derives a value, so callers read back exactly what was last stored, including null.
 * WorkListService hands these out from listWorkList and getWorkListByIntancesID.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;

import java.util.Date;
import java.util.List;

public class WorkList {
	/**
	 * Fixed int state codes 1 and 2, kept as compile-time constants so other code can compare a
	 * stored state against them by name rather than by bare number.
	 */
	public static final int HISTORY_STATE = 1;// 实例的流程状态
	public static final int ACTIV_STATE = 2;// 正在处理中
	private String workItemID;// 工作项ID
	private String instanceID;// 实例ID
	private String processName;// 流程名字
	private String initiatorName;// 发起人
	private Date startTime;// 工作项开始时间
	private String preparticipantName;// 工作项执行人
	private Date startDate;// 实例开始时间
	private String processCode;// 流程编码
	private Integer processVer;// 流程版本
	private String taskCode;// 环节编码
	/**
	 * setRoutes stores the array reference it is given and getRoutes returns that same reference,
	 * so changing an element of the returned array changes what this object holds.
	 */
	private WfMRoute[] routes;// 路由
	private String taskName;
	private String taskDesc;
	private String processIcon;
	private String wrokListUrl;
	/**
	 * Stored by reference and null until set; nothing initializes it to an empty list, so code
	 * iterating getUserList must check for null first.
	 */
	private List<Taskuser> userList;
	/**
	 * Nullable Integer: comparing it with == against HISTORY_STATE or ACTIV_STATE unboxes it,
	 * which throws NullPointerException while the field is still null.
	 */
	private Integer workitemstate;

	public Integer getWorkitemstate() {
		return workitemstate;
	}

	public void setWorkitemstate(Integer workitemstate) {
		this.workitemstate = workitemstate;
	}

	public List<Taskuser> getUserList() {
		return userList;
	}

	public void setUserList(List<Taskuser> userList) {
		this.userList = userList;
	}

	/**
	 * The full instance object sits beside the separate instanceID string; each has its own setter
	 * and neither updates the other, so the two can drift apart if only one is set.
	 */
	private WfIProcessinstance instance;
	private String bizID;// 业务ID
	/**
	 * The ten custom slots have fixed types, five String, two Date, two Double and one Integer, so
	 * a value has to go into a slot of matching type.
	 */
	private String customfield1;// 自定义字段
	private String customfield2;// 自定义字段
	private String customfield3;// 自定义字段
	private String customfield4;// 自定义字段
	private String customfield5;// 自定义字段
	private Date customfield6;// 自定义字段
	private Date customfield7;// 自定义字段
	private Double customfield8;// 自定义字段
	private Double customfield9;// 自定义字段
	private Integer customfield10;// 自定义字段

	public WfIProcessinstance getInstance() {
		return instance;
	}

	public void setInstance(WfIProcessinstance instance) {
		this.instance = instance;
	}

	public String getBizID() {
		return bizID;
	}

	public void setBizID(String bizID) {
		this.bizID = bizID;
	}

	public String getCustomfield1() {
		return customfield1;
	}

	public void setCustomfield1(String customfield1) {
		this.customfield1 = customfield1;
	}

	public String getCustomfield2() {
		return customfield2;
	}

	public void setCustomfield2(String customfield2) {
		this.customfield2 = customfield2;
	}

	public String getCustomfield3() {
		return customfield3;
	}

	public void setCustomfield3(String customfield3) {
		this.customfield3 = customfield3;
	}

	public String getCustomfield4() {
		return customfield4;
	}

	public void setCustomfield4(String customfield4) {
		this.customfield4 = customfield4;
	}

	public String getCustomfield5() {
		return customfield5;
	}

	public void setCustomfield5(String customfield5) {
		this.customfield5 = customfield5;
	}

	public Date getCustomfield6() {
		return customfield6;
	}

	public void setCustomfield6(Date customfield6) {
		this.customfield6 = customfield6;
	}

	public Date getCustomfield7() {
		return customfield7;
	}

	public void setCustomfield7(Date customfield7) {
		this.customfield7 = customfield7;
	}

	public Double getCustomfield8() {
		return customfield8;
	}

	public void setCustomfield8(Double customfield8) {
		this.customfield8 = customfield8;
	}

	public Double getCustomfield9() {
		return customfield9;
	}

	public void setCustomfield9(Double customfield9) {
		this.customfield9 = customfield9;
	}

	public Integer getCustomfield10() {
		return customfield10;
	}

	public void setCustomfield10(Integer customfield10) {
		this.customfield10 = customfield10;
	}

	public String getParticipantid() {
		return participantid;
	}

	public void setParticipantid(String participantid) {
		this.participantid = participantid;
	}

	/**
	 * Declared after its accessors, which Java allows since field order does not affect access;
	 * like the other fields it starts null.
	 */
	private String participantid;

	public String getProcessIcon() {
		return processIcon;
	}

	public void setProcessIcon(String processIcon) {
		this.processIcon = processIcon;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public WfMRoute[] getRoutes() {
		return routes;
	}

	public void setRoutes(WfMRoute[] routes) {
		this.routes = routes;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public Integer getProcessVer() {
		return processVer;
	}

	public void setProcessVer(Integer processVer) {
		this.processVer = processVer;
	}

	public String getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(String workItemID) {
		this.workItemID = workItemID;
	}

	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getInitiatorName() {
		return initiatorName;
	}

	public void setInitiatorName(String initiatorName) {
		this.initiatorName = initiatorName;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getPreparticipantName() {
		return preparticipantName;
	}

	public void setPreparticipantName(String preparticipantName) {
		this.preparticipantName = preparticipantName;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * The accessor names follow the field spelling, so under the JavaBeans naming convention the
	 * property is exposed as wrokListUrl, and anything binding by property name must use that
	 * spelling.
	 */
	public void setWrokListUrl(String wrokListUrl) {
		this.wrokListUrl = wrokListUrl;
	}

	public String getWrokListUrl() {
		return wrokListUrl;
	}

}
