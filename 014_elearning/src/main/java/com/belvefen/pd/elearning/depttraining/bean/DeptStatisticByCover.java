/*
 * One coverage bucket: coverType keys the bucket and fullTimeNum holds its headcount as text.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import java.io.Serializable;

/**
 * 按覆盖面统计的学习信息（单位）
 * 达到学时*m%人
 */
public class DeptStatisticByCover implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//按覆盖面统计 0.6、0.8、1
	private Integer coverType;
	//满学时人数m
	private String fullTimeNum;
	public Integer getCoverType() {
		return coverType;
	}
	public void setCoverType(Integer coverType) {
		this.coverType = coverType;
	}
	public String getFullTimeNum() {
		return fullTimeNum;
	}
	public void setFullTimeNum(String fullTimeNum) {
		this.fullTimeNum = fullTimeNum;
	}
}
