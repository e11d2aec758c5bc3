/*
 * Serializable per-person learning-hour row produced by LearningHourDao.listPersonStatistic and
 * passed on unchanged by LearningHourServiceImpl.listPersonStatistic. Every hour category is a
 * String, so the service applies no transitionHour conversion or rounding to it, and the unit and
 * format are whatever the query yields. userID and name identify the row, and count is stored
 * beside them as a Long.
 */
package com.belvefen.pd.elearning.web.model;

import java.io.Serializable;

/**
 * 人员学时统计返回对象
 */
public class PersonStatistic implements Serializable{

    private static final long serialVersionUID = 1L;
    
    private String userID;
    private String name;
    /**
     * 全日制学时
     */
    private String fullTimePeriod;
    /**
     * 在岗研修总学时
     */
    private String onJobPeriod;
    /**
     * 组织纪律建设(新)
     */
    private String orgDepPeriod;
    /**
     * 项目研修学时
     */
    private String projectPeriod;
    /**
     * 创新创业培训学时
     */
    private String iePeriod;
    
    /**
     * 校内其他班次学时
     */
    private String otherUnitsClassHour;
    


	public String getOtherUnitsClassHour() {
		return otherUnitsClassHour;
	}

	/**
	 * This shares a field name with PcLearningHourModel, but here it is a per-row value from the
	 * list query, not the service's otherClassHour result.
	 */
	public void setOtherUnitsClassHour(String otherUnitsClassHour) {
		this.otherUnitsClassHour = otherUnitsClassHour;
	}

	/**
     * 在线选课学时
     */
    private String trainingPeriod;
    /**
     * 近五年贯彻落实最新党的理论成果学时
     */
    private String nearFivePeriod;
    
    /**
     * Unlike the hour fields, count is numeric, so it can be summed or compared without parsing.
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


    
}
