/*
 * Plain bean for one link row that ties a class member (classUserID) to a temp sign (tempSignID)
 * under its own tempSignUserID; web requests bind into it, and the add endpoint overwrites both of
 * those IDs before saving.
 */
package com.belvefen.pd.elearning.classes.tempsignuser.service;

/**
 * @explain：临时签到用户关联信息
 */
public class KTempSignUser {

	private String tempSignUserID;
	private String tempSignID;
    private String classUserID;

	public void setTempSignUserID(String tempSignUserID) {
		this.tempSignUserID = tempSignUserID;
	}

	public String getTempSignUserID() {
		return tempSignUserID;
	}

	public void setTempSignID(String tempSignID) {
		this.tempSignID = tempSignID;
	}

	public String getTempSignID() {
		return tempSignID;
	}

	public void setClassUserID(String classUserID) {
		this.classUserID = classUserID;
	}

	public String getClassUserID() {
		return classUserID;
	}

}
