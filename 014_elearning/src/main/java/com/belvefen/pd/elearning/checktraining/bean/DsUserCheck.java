/*
 * Mutable record of one user's check result carried through UserCheckStaDao: getDsUserCheck finds
 * it by dataTimeID and dataUserID, and addDsUserCheck or updateDsUserCheck write it back.
 */
package com.belvefen.pd.elearning.checktraining.bean;

public class DsUserCheck {

	private String userCheckID;

	/**
	 * Boxed Integer, so it stays null until set.
	 */
	private Integer hasFull;

	private String dataTimeID;

	private String dataUserID;

	public String getUserCheckID() {
		return userCheckID;
	}

	public void setUserCheckID(String userCheckID) {
		this.userCheckID = userCheckID;
	}

	public Integer getHasFull() {
		return hasFull;
	}

	public void setHasFull(Integer hasFull) {
		this.hasFull = hasFull;
	}

	public String getDataTimeID() {
		return dataTimeID;
	}

	public void setDataTimeID(String dataTimeID) {
		this.dataTimeID = dataTimeID;
	}

	public String getDataUserID() {
		return dataUserID;
	}

	public void setDataUserID(String dataUserID) {
		this.dataUserID = dataUserID;
	}
	
	
}
