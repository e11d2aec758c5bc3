/*
 * Message payload naming an event code, a class ID and the user IDs it concerns; the three
 * constants are the event codes.
 */
package com.belvefen.pd.elearning.classes.classesonline.mq;

public class ClassesMessage {
	
	public static final String MESS_CODE_CLASS_START = "MESS_CODE_CLASS_START";
	public static final String MESS_CODE_CLASS_USER_ADD = "MESS_CODE_CLASS_USER_ADD";
	public static final String MESS_CODE_CLASS_USER_DEL = "MESS_CODE_CLASS_USER_DEL";

	private String messCode;
	private String classID;
	private String[] userID;
	public ClassesMessage(){}
	
	public ClassesMessage(String messCode,String classID,String[] userID){
		this.messCode = messCode;
		this.classID = classID;
		// Stores the caller's array itself, not a copy, so later changes to that array show in
		// this message; the setter and getter do the same.
		this.userID = userID;
	}


	public String getMessCode() {
		return messCode;
	}
	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}
	public String getClassID() {
		return classID;
	}
	public void setClassID(String classID) {
		this.classID = classID;
	}
	public String[] getUserID() {
		return userID;
	}
	public void setUserID(String[] userID) {
		this.userID = userID;
	}
	
	
}
