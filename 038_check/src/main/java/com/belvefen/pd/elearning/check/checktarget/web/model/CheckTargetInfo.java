/*
 * Groups, for one check identified by checkID, up to eight CheckTarget entries under fixed slots
 * such as required course, optional course, offline class variants and online class totals. It
 * holds no logic: each getter returns exactly what its setter stored. Every slot stays null until
 * set, so callers must handle the slots that a given check does not fill.
 */
package com.belvefen.pd.elearning.check.checktarget.web.model;

import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;

public class CheckTargetInfo {
	/**
	 * Check ID this set of targets belongs to; nothing here compares it with the checkID held
	 * inside each CheckTarget.
	 */
	private String checkID;
	private CheckTarget reqCourse;
	private CheckTarget optCourse;
	private CheckTarget offlineClass;
	
	/**
	 * Offline class variants and online totals; each slot is independent of offlineClass and
	 * onlineClass, so setting one never fills another.
	 */
	private CheckTarget offlineClassFullTime;
	private CheckTarget offlineClassOnguard;
	private CheckTarget onlineClass;
	private CheckTarget onlineTotalScore;
	private CheckTarget onlineTotalTime;
	
	public String getCheckID() {
		return checkID;
	}
	public void setCheckID(String checkID) {
		this.checkID = checkID;
	}
	public CheckTarget getReqCourse() {
		return reqCourse;
	}
	public void setReqCourse(CheckTarget reqCourse) {
		this.reqCourse = reqCourse;
	}
	public CheckTarget getOptCourse() {
		return optCourse;
	}
	public void setOptCourse(CheckTarget optCourse) {
		this.optCourse = optCourse;
	}
	public CheckTarget getOfflineClass() {
		return offlineClass;
	}
	public void setOfflineClass(CheckTarget offlineClass) {
		this.offlineClass = offlineClass;
	}
	public CheckTarget getOfflineClassFullTime() {
		return offlineClassFullTime;
	}
	public void setOfflineClassFullTime(CheckTarget offlineClassFullTime) {
		this.offlineClassFullTime = offlineClassFullTime;
	}
	public CheckTarget getOfflineClassOnguard() {
		return offlineClassOnguard;
	}
	public void setOfflineClassOnguard(CheckTarget offlineClassOnguard) {
		this.offlineClassOnguard = offlineClassOnguard;
	}
	public CheckTarget getOnlineClass() {
		return onlineClass;
	}
	public void setOnlineClass(CheckTarget onlineClass) {
		this.onlineClass = onlineClass;
	}
	public CheckTarget getOnlineTotalScore() {
		return onlineTotalScore;
	}
	public void setOnlineTotalScore(CheckTarget onlineTotalScore) {
		this.onlineTotalScore = onlineTotalScore;
	}
	public CheckTarget getOnlineTotalTime() {
		return onlineTotalTime;
	}
	public void setOnlineTotalTime(CheckTarget onlineTotalTime) {
		this.onlineTotalTime = onlineTotalTime;
	}
	
}
