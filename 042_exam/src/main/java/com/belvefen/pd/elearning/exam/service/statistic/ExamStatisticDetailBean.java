/*
 * Carries one examinee's row in an exam's statistics: the examinee's association ID and name,
 * whether they passed, the final score, the organization name, and the exam time held both as
 * whole seconds and as a Double minutes value.
 */
package com.belvefen.pd.elearning.exam.service.statistic;

public class ExamStatisticDetailBean {
	
	/*被考试人关联ID*/
	private String examineeAssociateID;
	
	/*被考试人姓名*/
	private String examineeName;
	
	/*是否通过考试*/
	private boolean pass;
	
	/*最终分数*/
	private Integer score;
	
	private String orgName;
	
	private Integer examSeconds;
	
	/**
	 * Kept separately from examSeconds; nothing here converts one into the other.
	 */
	private Double examMin;

	public String getExamineeAssociateID() {
		return this.examineeAssociateID;
	}

	public void setExamineeAssociateID(String examineeAssociateID) {
		this.examineeAssociateID = examineeAssociateID;
	}

	public String getExamineeName() {
		return this.examineeName;
	}

	public void setExamineeName(String examineeName) {
		this.examineeName = examineeName;
	}

	public boolean isPass() {
		return this.pass;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	public Integer getScore() {
		return this.score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getExamSeconds() {
		return examSeconds;
	}

	public void setExamSeconds(Integer examSeconds) {
		this.examSeconds = examSeconds;
	}

	public Double getExamMin() {
		return examMin;
	}

	public void setExamMin(Double examMin) {
		this.examMin = examMin;
	}
	
	
}
