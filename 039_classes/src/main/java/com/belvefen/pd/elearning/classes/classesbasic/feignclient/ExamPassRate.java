/*
 * Pass rate of one user as returned by the exam service. passRate is a nullable Double, so check
 * it before unboxing.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

public class ExamPassRate {
	private String userID;
	
	private Double passRate; //通过率
	
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Double getPassRate() {
		return passRate;
	}

	public void setPassRate(Double passRate) {
		this.passRate = passRate;
	}
	
}
