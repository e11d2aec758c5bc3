/*
 * Plain data holder for one training class run by another unit, passed between the web layer, the
 * service and the MyBatis mapper. Integer-coded fields take the constant groups declared at the
 * top of the class: report state, enable flag, unit-leader flag and training form. Every field is
 * a boxed or reference type, so a freshly built instance is all null. The status-change endpoint
 * works this way, filling in only the ID and the report state.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.service;

import java.util.Date;

public class OtherUnitsClass {
	
	/** 培训形式-线上培训 */
	public final static int TRAINING_TYPE_ONLINE = 1;
	/** 培训形式-面授培训 */
	public final static int TRAINING_TYPE_FACE = 2;
	/** 上报状态 审核通过 -1 */
	public final static int STATE_REPORT_PASS = -1;
	/** 上报状态 审核不通过 0 */
	public final static int STATE_REPORT_REJECT = 0;
	/** 上报状态 待审核 1 */
	public final static int STATE_REPORT_Y = 1;
	/** 上报状态 审核中 2 */
	public final static int STATE_REPORT_N = 2;
	/** 启用状态：ENABLE */
	public final static int IS_ENABLE_Y = 1;
	/** 启用状态：NOTENABLE */
	public final static int IS_ENABLE_N = 2;
	/** 是否单位负责人(领导)：是 */
	public final static int IS_ONE_MANAGER_Y = 1;
	/** 是否单位负责人(领导)：否 */
	public final static int IS_ONE_MANAGER_N = 2;
	
	/**
	 * Module code that the message endpoint compares with its modelCode parameter. Only an exact,
	 * case-sensitive match triggers a report-state update.
	 */
	public final static String OTHER_CLASS_AUDIT_CODE = "otherclassaudit";
	
	
	/**
	 * Key used by get, update and delete. The status endpoint sets it from businessID.
	 */
	private String classID;
	/**
	 * Holds one of the STATE_REPORT_* codes. The status endpoint writes its toState parameter here
	 * as received.
	 */
	private Integer stateReport;
	/**
	 * On add, the service overwrites this with the four-digit year of startDate when startDate is
	 * set. Update leaves it as the caller sent it.
	 */
	private Integer classYear;
	private String className;
	private String classType;
	private Integer planNum;
	private String classIntroduction;
	/**
	 * Source of classYear on add. A null start date leaves classYear untouched.
	 */
	private Date startDate;
	private Date endDate;
	private String hostUnit;
	private Date createDate;
	private String createUser;
	private String scopeCode;
	private Integer isEnable;
	private Integer isOneManager;
	private Integer trainingType;
	private String message;
	
	private Date auditDate;
	

	private String hostUnitName;
	private Integer auditUserNum;
	
	public Date getAuditDate() {
		return auditDate;
	}
	public void setAuditDate(Date auditDate) {
		this.auditDate = auditDate;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Integer getTrainingType() {
		return trainingType;
	}
	public void setTrainingType(Integer trainingType) {
		this.trainingType = trainingType;
	}
	public Integer getIsOneManager() {
		return isOneManager;
	}
	public void setIsOneManager(Integer isOneManager) {
		this.isOneManager = isOneManager;
	}
	public Integer getAuditUserNum() {
		return auditUserNum;
	}
	public void setAuditUserNum(Integer auditUserNum) {
		this.auditUserNum = auditUserNum;
	}
	public String getHostUnitName() {
		return hostUnitName;
	}
	public void setHostUnitName(String hostUnitName) {
		this.hostUnitName = hostUnitName;
	}
	public void setClassID(String classID) {
		this.classID = classID;
	}
	public String getClassID() {
		return classID;
	}
	public void setStateReport(Integer stateReport) {
		this.stateReport = stateReport;
	}
	public Integer getStateReport() {
		return stateReport;
	}
	public void setClassYear(Integer classYear) {
		this.classYear = classYear;
	}
	public Integer getClassYear() {
		return classYear;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getClassName() {
		return className;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public String getClassType() {
		return classType;
	}
	public void setPlanNum(Integer planNum) {
		this.planNum = planNum;
	}
	public Integer getPlanNum() {
		return planNum;
	}
	
	public void setClassIntroduction(String classIntroduction) {
		this.classIntroduction = classIntroduction;
	}
	public String getClassIntroduction() {
		return classIntroduction;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	
	public void setHostUnit(String hostUnit) {
		this.hostUnit = hostUnit;
	}
	public String getHostUnit() {
		return hostUnit;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getScopeCode() {
		return scopeCode;
	}
	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}
	public Integer getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	
}
