/*
 * Serializable record of one person's learning-hour statistics, the row type that
 * PersonStatisticDao.listPersonStatistic returns: login account, name, hour totals split by source
 * and period, and a count.
 */
package com.belvefen.pd.elearning.personaltraining.bean;

import java.io.Serializable;

public class PersonStatistic implements Serializable{
    private static final long serialVersionUID = 1L;
	private String userID;//登陆账号
	private String name;//姓名
	/**
	 * Every hour total is held as text rather than a number, so summing or comparing them needs
	 * parsing first. The setters accept any string, including null or an empty one.
	 */
	private String fullTimePeriod;//在职在编学时
	private String onJobPeriod;//在职不在编学时
	private String orgDepPeriod;//省委各部门学时
	private String projectPeriod;//省级精品工程学时
	private String iePeriod;//研究院学时
	private String otherUnitsClassHour;//其他单位合计学时
	private String trainingPeriod;//省委各部门培训学时
	private String nearFivePeriod;//近5年学时
	/**
	 * count is the only numeric field. Because it is a boxed Long it stays null until setCount is
	 * called, so callers that unbox it must check for null first.
	 */
	private Long count;
	
	
	
	public Long getCount() {
		return count;
	}
	public void setCount(Long count) {
		this.count = count;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFullTimePeriod() {
		return fullTimePeriod;
	}
	public void setFullTimePeriod(String fullTimePeriod) {
		this.fullTimePeriod = fullTimePeriod;
	}
	public String getOnJobPeriod() {
		return onJobPeriod;
	}
	public void setOnJobPeriod(String onJobPeriod) {
		this.onJobPeriod = onJobPeriod;
	}
	public String getOrgDepPeriod() {
		return orgDepPeriod;
	}
	public void setOrgDepPeriod(String orgDepPeriod) {
		this.orgDepPeriod = orgDepPeriod;
	}
	public String getProjectPeriod() {
		return projectPeriod;
	}
	public void setProjectPeriod(String projectPeriod) {
		this.projectPeriod = projectPeriod;
	}
	public String getIePeriod() {
		return iePeriod;
	}
	public void setIePeriod(String iePeriod) {
		this.iePeriod = iePeriod;
	}
	
	public String getTrainingPeriod() {
		return trainingPeriod;
	}
	public void setTrainingPeriod(String trainingPeriod) {
		this.trainingPeriod = trainingPeriod;
	}
	public String getNearFivePeriod() {
		return nearFivePeriod;
	}
	public void setNearFivePeriod(String nearFivePeriod) {
		this.nearFivePeriod = nearFivePeriod;
	}
	public String getOtherUnitsClassHour() {
		return otherUnitsClassHour;
	}
	public void setOtherUnitsClassHour(String otherUnitsClassHour) {
		this.otherUnitsClassHour = otherUnitsClassHour;
	}
	
    
    
}
