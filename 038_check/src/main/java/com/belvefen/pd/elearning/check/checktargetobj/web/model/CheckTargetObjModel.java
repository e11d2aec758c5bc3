/*
 * Flat view of a check-target-object record that adds a standard value and a target code to the
 * record's own fields. Most getters and setters forward to a CheckTargetObj created together with
 * the model, so the model never holds a null record. standardValue and targetCode live only on the
 * model and are never written into the wrapped record.
 */
package com.belvefen.pd.elearning.check.checktargetobj.web.model;

import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;

import java.util.Date;

public class CheckTargetObjModel {
	
	/**
	 * Built eagerly so every forwarding accessor below can dereference it without a null check;
	 * this class has no setter for it, so it stays the same instance for the model's lifetime.
	 */
	private CheckTargetObj checkTargetObj = new CheckTargetObj();
	/**
	 * Held only here; setting it changes nothing in the wrapped record, unlike targetValue below.
	 */
	private Double standardValue;
	private String targetCode;
	
	public String getTargetCode() {
		return targetCode;
	}

	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}

	public Double getStandardValue() {
		return standardValue;
	}

	public void setStandardValue(Double standardValue) {
		this.standardValue = standardValue;
	}

	/**
	 * Forwards to the wrapped record, so reading right after setTargetValue returns the value just
	 * set.
	 */
	public Double getTargetValue() {
		return checkTargetObj.getTargetValue();
	}

	public void setTargetValue(Double targetValue) {
		checkTargetObj.setTargetValue(targetValue);
	}

	public void setTargetObjID(String targetObjID){
		checkTargetObj.setTargetObjID(targetObjID);
	}

	public String getTargetObjID(){
		return checkTargetObj.getTargetObjID();
	}

	public void setObjID(String objID){
		checkTargetObj.setObjID(objID);
	}

	public String getObjID(){
		return checkTargetObj.getObjID();
	}

	public void setObjName(String objName){
		checkTargetObj.setObjName(objName);
	}

	public String getObjName(){
		return checkTargetObj.getObjName();
	}

	public void setTargetScore(Double targetScore){
		checkTargetObj.setTargetScore(targetScore);
	}

	public Double getTargetScore(){
		return checkTargetObj.getTargetScore();
	}

	public void setTargetProgress(Double targetProgress){
		checkTargetObj.setTargetProgress(targetProgress);
	}

	public Double getTargetProgress(){
		return checkTargetObj.getTargetProgress();
	}

	/**
	 * An Integer rather than a boolean, so null stays distinct from any set flag; values pass
	 * through unchanged.
	 */
	public void setHasFull(Integer hasFull){
		checkTargetObj.setHasFull(hasFull);
	}

	public Integer getHasFull(){
		return checkTargetObj.getHasFull();
	}

	public void setPassTime(Date passTime){
		checkTargetObj.setPassTime(passTime);
	}

	public Date getPassTime(){
		return checkTargetObj.getPassTime();
	}

	public void setModifyUser(String modifyUser){
		checkTargetObj.setModifyUser(modifyUser);
	}

	public String getModifyUser(){
		return checkTargetObj.getModifyUser();
	}

	public void setModifyTime(Date modifyTime){
		checkTargetObj.setModifyTime(modifyTime);
	}

	public Date getModifyTime(){
		return checkTargetObj.getModifyTime();
	}

	public void setCheckID(String checkID){
		checkTargetObj.setCheckID(checkID);
	}

	public String getCheckID(){
		return checkTargetObj.getCheckID();
	}

	public void setTargetID(String targetID){
		checkTargetObj.setTargetID(targetID);
	}

	public String getTargetID(){
		return checkTargetObj.getTargetID();
	}

}
