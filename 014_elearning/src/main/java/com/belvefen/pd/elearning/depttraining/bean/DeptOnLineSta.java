/*
 * Row holding one online-learning headcount. classType selects the course scope and fullTimeNum
 * holds the count as text.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import java.io.Serializable;

public class DeptOnLineSta implements Serializable{

	/**
	 * 单位在线学习统计
	 */
	private static final long serialVersionUID = 1L;
	//1 全省在线课程   2 本机构在线课程
	private Integer classType;
	//全机构在线人数（m）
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
