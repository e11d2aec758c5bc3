/*
 * Serializable statistic row pairing an integer class-type code with a full-time class count
 * stored as a String, so callers format the number before setting it.
 */
package com.belvefen.pd.elearning.web.model;

import java.io.Serializable;

/**
 * 面授主界面统计对象
 */
public class DeptOnLineSta implements Serializable{

    private static final long serialVersionUID = 1L;
    
    /**
     * 班种类型
     */
    private Integer classType;
    
    /**
     * 全日制班级数
     */
    private String fullTimeNum;

	public String getFullTimeNum() {
		return fullTimeNum;
	}

	public void setFullTimeNum(String fullTimeNum) {
		this.fullTimeNum = fullTimeNum;
	}

	public Integer getClassType() {
		return classType;
	}

	public void setClassType(Integer classType) {
		this.classType = classType;
	}


}
