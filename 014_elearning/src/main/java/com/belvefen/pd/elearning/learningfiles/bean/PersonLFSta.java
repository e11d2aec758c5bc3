/*
 * One row of a single person's statistics: a learning type label and its hour total, which the
 * services store as text formatted to two decimals.
 */
package com.belvefen.pd.elearning.learningfiles.bean;

import java.io.Serializable;

public class PersonLFSta implements Serializable{

	private static final long serialVersionUID = 1L;
	private String learnType;
	private String learningHour;
	public String getLearnType() {
		return learnType;
	}
	public void setLearnType(String learnType) {
		this.learnType = learnType;
	}
	public String getLearningHour() {
		return learningHour;
	}
	public void setLearningHour(String learningHour) {
		this.learningHour = learningHour;
	}
	
	

}
