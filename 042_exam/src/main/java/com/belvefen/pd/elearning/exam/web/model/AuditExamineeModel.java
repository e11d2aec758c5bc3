/*
 * A flat view of one examinee under audit, merging fields from an Examinee and an AdminModel into
 * a single bean. Every getter and setter forwards to one of the two wrapped objects. Nothing is
 * stored on the model itself. The wrapped objects are created up front, so the field setters work
 * on a new instance. Calling setExaminee or setAdminModel later swaps out the object behind a
 * whole group of accessors, so the order of those calls decides which values survive.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;

public class AuditExamineeModel {
	/**
	 * Starts as a new Examinee so that the examinee-side setters, from getRecallComment through
	 * getExamineeExamState, have an object to write into before setExaminee is ever called.
	 */
	private Examinee examinee = new Examinee();
	/**
	 * Starts as a new AdminModel for the same reason. It backs every accessor from getScopeCode to
	 * the end of the class.
	 */
	private AdminModel adminModel = new AdminModel();
	
	
	public String getRecallComment() {
		return examinee.getRecallComment();
	}
	public void setRecallComment(String recallComment) {
		this.examinee.setRecallComment(recallComment);
	}
	
	public Integer getMaxScore() {
		return examinee.getMaxScore();
	}
	public void setMaxScore(Integer maxScore) {
		this.examinee.setMaxScore(maxScore);
	}
	public Integer getCerIssueState() {
		return examinee.getCerIssueState();
	}
	public void setCerIssueState(Integer cerIssueState) {
		this.examinee.setCerIssueState(cerIssueState);
	}
	/**
	 * Replaces the backing object wholesale. Values set earlier through setExamineeID, setMaxScore
	 * and the like are dropped. Passing null makes every examinee-side accessor throw
	 * NullPointerException.
	 */
	public void setExaminee(Examinee examinee) {
		this.examinee = examinee;
	}
	/**
	 * Replaces the backing user object in the same way. Earlier calls such as setName or
	 * setRoleName are lost, and null breaks every user-side accessor.
	 */
	public void setAdminModel(AdminModel adminModel) {
		this.adminModel = adminModel;
	}
	public String getExamineeID() {
		return examinee.getExamineeID();
	}
	public void setExamineeID(String examineeID) {
		this.examinee.setExamineeID(examineeID);
	}
	public String getExamID() {
		return examinee.getExamID();
	}
	public void setExamID(String examID) {
		this.examinee.setExamID(examID);
	}
	public String getExamineeAssociateID() {
		return examinee.getExamineeAssociateID();
	}
	public void setExamineeAssociateID(String examineeAssociateID) {
		// The forwarding setters return nothing and do not check their argument, so a null value
		// is passed straight to the Examinee.
		this.examinee.setExamineeAssociateID(examineeAssociateID);;
	}
	public String getExamineeName() {
		return examinee.getExamineeName();
	}
	public void setExamineeName(String examineeName) {
		this.examinee.setExamineeName(examineeName);
	}
	public Integer getExamineeState() {
		return examinee.getExamineeState();
	}
	public void setExamineeState(Integer examineeState) {
		this.examinee.setExamineeState(examineeState);
	}
	public Integer getExamineeExamState() {
		return examinee.getExamineeExamState();
	}
	public void setExamineeExamState(Integer examineeExamState) {
		this.examinee.setExamineeExamState(examineeExamState);;
	}
	
	
	/**
	 * From here on the accessors read and write the AdminModel, not the Examinee. For example,
	 * getState is the user's state, which is separate from getExamineeState, and getName is
	 * separate from getExamineeName.
	 */
	public String getScopeCode() {
		return adminModel.getScopeCode();
	}
	public void setScopeCode(String scopeCode) {
		this.adminModel.setScopeCode(scopeCode);
	}
	public Integer getGender() {
		return adminModel.getGender();
	}
	public void setGender(Integer gender) {
		this.adminModel.setGender(gender);
	}
	public String getDivisionName() {
		return adminModel.getDivisionName();
	}
	public void setDivisionName(String divisionName) {
		this.adminModel.setDivisionName(divisionName);
	}
	public String getName() {
		return adminModel.getName();
	}
	public void setName(String name) {
		this.adminModel.setName(name);
	}
	public String getUserName() {
		return adminModel.getUserName();
	}
	public void setUserName(String userName) {
		this.adminModel.setUserName(userName);
	}
	public String getMobileNumber() {
		return adminModel.getMobileNumber();
	}
	public void setMobileNumber(String mobileNumber) {
		this.adminModel.setMobileNumber(mobileNumber);
	}
	public Integer getState() {
		return adminModel.getState();
	}
	public void setState(Integer state) {
		this.adminModel.setState(state);
	}
	public String getRoleName() {
		return adminModel.getRoleName();
	}
	public void setRoleName(String roleName) {
		this.adminModel.setRoleName(roleName);
	}
	public String getOrgName() {
		return adminModel.getOrgName();
	}
	public void setOrgName(String orgName) {
		this.adminModel.setOrgName(orgName);
	}
	public String getManageScope() {
		return adminModel.getManageScope();
	}
	public void setManageScope(String manageScope) {
		this.adminModel.setManageScope(manageScope);
	}
	public String getUserId() {
		return adminModel.getUserId();
	}
	public void setUserId(String userId) {
		this.adminModel.setUserId(userId);
	}
	/**
	 * Hands back whatever the AdminModel returns for its scope organization IDs.
	 */
	public String[] getScopeOrgIDs() {
		return adminModel.getScopeOrgIDs();
	}
	public void setScopeOrgIDs(String[] scopeOrgIDs) {
		this.adminModel.setScopeOrgIDs(scopeOrgIDs);
	}
	public String getPosition() {
		return adminModel.getPosition();
	}
	public void setPosition(String position) {
		this.adminModel.setPosition(position);
	}
	public String getPositionClass() {
		return adminModel.getPositionClass();
	}
	public void setPositionClass(String positionClass) {
		this.adminModel.setPositionClass(positionClass);
	}
	

}
