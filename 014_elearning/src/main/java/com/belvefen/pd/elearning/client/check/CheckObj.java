/*
 * Holds one check-object record that CheckFeignClient.listCheckObjEnd returns inside a
 * FeignListDate: the object's name and ID, its progress, its full flag, its pass time and its
 * certificate issue state.
 */
package com.belvefen.pd.elearning.client.check;

import java.util.Date;

public class CheckObj {

	/**
	 * Named values for hasFull, but that field is an Integer, and nothing here limits it to these
	 * two values.
	 */
	public static final int HAS_FULL_NO = 0;
	public static final int HAS_FULL_YES = 1;

	private String checkObjID;
	private String objName;
	private String objID;
	private Double checkProgress;
	private Integer hasFull;
	private Date passTime;
	private String checkID;
	/**
	 * Starts at 1 in each new instance, while every other field starts null, so a decoder that
	 * skips an absent field leaves this one at 1.
	 */
	private Integer cerIssueState = 1;



	public Integer getCerIssueState() {
		return cerIssueState;
	}

	public void setCerIssueState(Integer cerIssueState) {
		this.cerIssueState = cerIssueState;
	}

	public void setCheckObjID(String checkObjID) {
		this.checkObjID = checkObjID;
	}

	public String getCheckObjID() {
		return checkObjID;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjID(String objID) {
		this.objID = objID;
	}

	public String getObjID() {
		return objID;
	}

	public void setCheckProgress(Double checkProgress) {
		this.checkProgress = checkProgress;
	}

	public Double getCheckProgress() {
		return checkProgress;
	}

	public void setHasFull(Integer hasFull) {
		this.hasFull = hasFull;
	}

	public Integer getHasFull() {
		return hasFull;
	}

	public void setPassTime(Date passTime) {
		this.passTime = passTime;
	}

	public Date getPassTime() {
		return passTime;
	}

	public void setCheckID(String checkID) {
		this.checkID = checkID;
	}

	public String getCheckID() {
		return checkID;
	}

}
