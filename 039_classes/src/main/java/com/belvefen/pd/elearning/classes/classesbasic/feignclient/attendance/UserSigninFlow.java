/*
 * Holds one sign-in record for a user as received through the attendance client: who signed in,
 * when, where and with what instruction text. The four fields are set and read only through plain
 * getters and setters, with no checks or defaults.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance;

import java.util.Date;

public class UserSigninFlow {

	private  String userID;
	
	private  Date signinFlowTime;
	
	private String location;
	
	private String signinInstruction;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Date getSigninFlowTime() {
		return signinFlowTime;
	}

	public void setSigninFlowTime(Date signinFlowTime) {
		this.signinFlowTime = signinFlowTime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSigninInstruction() {
		return signinInstruction;
	}

	public void setSigninInstruction(String signinInstruction) {
		this.signinInstruction = signinInstruction;
	}
	
	
}
