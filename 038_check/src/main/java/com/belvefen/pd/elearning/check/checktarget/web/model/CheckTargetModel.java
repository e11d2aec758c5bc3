/*
 * Presents one check target, the per-object rows under it and a date range as one flat object. The
 * target fields are not stored here: each target accessor reads or writes the CheckTarget created
 * with the model, so a caller sets targetID, targetName and the rest as if they were the model's
 * own properties. The object list and the two dates are held directly and are never passed into
 * that CheckTarget.
 */
package com.belvefen.pd.elearning.check.checktarget.web.model;

import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckTargetModel{
	/**
	 * Created eagerly and never replaced, and no getter or setter exposes it; this is what keeps
	 * the delegating accessors below from failing on a null target.
	 */
	private CheckTarget checkTarget = new CheckTarget();
	/**
	 * Starts as an empty list so a read before any set gives no null, but setCheckTargetObjs
	 * replaces the reference and stores a null argument as is.
	 */
	private List<CheckTargetObj> checkTargetObjs = new ArrayList<CheckTargetObj>();
	private Date startDate;
	private Date endDate;
	
	public List<CheckTargetObj> getCheckTargetObjs() {
		return checkTargetObjs;
	}
	public void setCheckTargetObjs(List<CheckTargetObj> checkTargetObjs) {
		this.checkTargetObjs = checkTargetObjs;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setTargetID(String targetID) {
		checkTarget.setTargetID(targetID);
	}
	public String getTargetID() {
		return checkTarget.getTargetID();
	}
	public void setTargetName(String targetName) {
		checkTarget.setTargetName(targetName);
	}
	public String getTargetName() {
		return checkTarget.getTargetName();
	}
	public void setTargetUnit(String targetUnit) {
		checkTarget.setTargetUnit(targetUnit);
	}
	public String getTargetUnit() {
		return checkTarget.getTargetUnit();
	}
	public void setTargetValue(Double targetValue) {
		checkTarget.setTargetValue(targetValue);
	}
	public Double getTargetValue() {
		return checkTarget.getTargetValue();
	}
	public void setTargetLink(String targetLink) {
		checkTarget.setTargetLink(targetLink);
	}
	public String getTargetLink() {
		return checkTarget.getTargetLink();
	}
	public void setTargetOrder(Integer targetOrder) {
		checkTarget.setTargetOrder(targetOrder);
	}
	public Integer getTargetOrder() {
		return checkTarget.getTargetOrder();
	}
	public void setCheckID(String checkID) {
		checkTarget.setCheckID(checkID);
	}
	public String getCheckID() {
		return checkTarget.getCheckID();
	}
	public String getTargetCode() {
		return checkTarget.getTargetCode();
	}
	public void setTargetCode(String targetCode) {
		checkTarget.setTargetCode(targetCode);
	}
	public String getTargetUnitCode() {
		return checkTarget.getTargetUnitCode();
	}
	public void setTargetUnitCode(String targetUnitCode) {
		checkTarget.setTargetUnitCode(targetUnitCode);
	}
	
}
