/*
 * Presents one marker as a single flat bean by joining an AdminModel, which carries the user
 * fields (name, position, organisation and scope), with a Marker, which carries the marking
 * fields, plus a count in nomarkNum that is stored on this model. Every property accessor other
 * than those for nomarkNum and the two held objects forwards straight to one of them, so reading
 * or writing a flat property reads or writes that held object. The constructor creates both
 * objects up front, which is what lets the forwarding accessors work on a freshly built instance.
 * Replacing either object through its setter sends all later forwarding calls to the new instance.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.service.mark.Marker;

public class MarkerModel {
	private AdminModel adminModel;
	private Marker marker;
	/**
	 * Held on this model rather than on either delegate, so it is not carried along when only the
	 * Marker or the AdminModel is passed on elsewhere.
	 */
	private Integer nomarkNum;
	
	public Integer getNomarkNum() {
		return nomarkNum;
	}

	public void setNomarkNum(Integer nomarkNum) {
		this.nomarkNum = nomarkNum;
	}

	/**
	 * Both delegates must exist before any forwarding accessor runs; without these two lines every
	 * flat getter or setter would throw NullPointerException on a new instance.
	 */
	public MarkerModel() {
		adminModel = new AdminModel();
		marker = new Marker();
	}
	
	
	public AdminModel getAdminModel() {
		return adminModel;
	}

	/**
	 * Swaps the object that all user-field accessors forward to; passing null makes those
	 * accessors throw NullPointerException, and the previous object keeps whatever was set on it.
	 */
	public void setAdminModel(AdminModel adminModel) {
		this.adminModel = adminModel;
	}

	public Marker getMarker() {
		return marker;
	}

	/**
	 * Same rule as setAdminModel, here for the marking fields such as examID, markerID and
	 * markPaperNum.
	 */
	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public String getPosition() {
		return adminModel.getPosition();
	}

	public void setPosition(String position) {
		adminModel.setPosition(position);
	}

	public String getPositionClass() {
		return adminModel.getPositionClass();
	}

	public void setPositionClass(String positionClass) {
		adminModel.setPositionClass(positionClass);
	}

	public String getScopeCode() {
		return adminModel.getScopeCode();
	}

	public void setScopeCode(String scopeCode) {
		adminModel.setScopeCode(scopeCode);
	}

	public Integer getGender() {
		return adminModel.getGender();
	}

	public void setGender(Integer gender) {
		adminModel.setGender(gender);
	}


	public String getDivisionName() {
		return adminModel.getDivisionName();
	}

	public void setDivisionName(String divisionName) {
		adminModel.setDivisionName(divisionName);
	}

	public String getName() {
		return adminModel.getName();
	}

	public void setName(String name) {
		adminModel.setName(name);
	}

	public String getUserName() {
		return adminModel.getUserName();
	}

	public void setUserName(String userName) {
		adminModel.setUserName(userName);
	}

	public String getMobileNumber() {
		return adminModel.getMobileNumber();
	}

	public void setMobileNumber(String mobileNumber) {
		adminModel.setMobileNumber(mobileNumber);
	}

	public Integer getState() {
		return adminModel.getState();
	}

	public void setState(Integer state) {
		adminModel.setState(state);
	}

	public String getRoleName() {
		return adminModel.getRoleName();
	}

	public void setRoleName(String roleName) {
		adminModel.setRoleName(roleName);
	}

	public String getOrgName() {
		return adminModel.getOrgName();
	}

	public void setOrgName(String orgName) {
		adminModel.setOrgName(orgName);
	}

	public String getManageScope() {
		return adminModel.getManageScope();
	}

	public void setManageScope(String manageScope) {
		adminModel.setManageScope(manageScope);
	}

	public String getUserId() {
		return adminModel.getUserId();
	}

	public void setUserId(String userId) {
		adminModel.setUserId(userId);
	}

	public String[] getScopeOrgIDs() {
		return adminModel.getScopeOrgIDs();
	}

	public void setScopeOrgIDs(String[] scopeOrgIDs) {
		adminModel.setScopeOrgIDs(scopeOrgIDs);
	}

	public Integer getMarkerRatio() {
		return marker.getMarkerRatio();
	}

	public void setMarkerRatio(Integer markerRatio) {
		marker.setMarkerRatio(markerRatio);
	}

	public String getExamID() {
		return marker.getExamID();
	}

	public void setExamID(String examID) {
		marker.setExamID(examID);
	}

	public String getMarkerID() {
		return marker.getMarkerID();
	}

	public void setMarkerID(String markerID) {
		marker.setMarkerID(markerID);
	}

	public String getMarkerAssociateID() {
		return marker.getMarkerAssociateID();
	}

	public void setMarkerAssociateID(String markerAssociateID) {
		marker.setMarkerAssociateID(markerAssociateID);
	}

	public String getMarkerName() {
		return marker.getMarkerName();
	}

	public void setMarkerName(String markerName) {
		marker.setMarkerName(markerName);
	}

	public Integer getMarkPaperNum() {
		return marker.getMarkPaperNum();
	}

	public void setMarkPaperNum(Integer markPaperNum) {
		marker.setMarkPaperNum(markPaperNum);
	}
	
	
}
