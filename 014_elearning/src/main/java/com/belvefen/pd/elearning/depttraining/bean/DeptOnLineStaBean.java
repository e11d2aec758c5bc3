/*
 * Adapts a list of DeptOnLineSta rows to StatisticsData so a service can return it from getData;
 * getItems returns the same list reference passed to the constructor.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class DeptOnLineStaBean implements StatisticsData,Serializable{
	/**
	 * 单位在线学习信息
	 */
	private static final long serialVersionUID = 1L;
	List<DeptOnLineSta> deptOnLineStaList = null;

	@Override
	public String getId() {
		return null;
	}

	@Override
	public List<DeptOnLineSta> getItems() {
		return deptOnLineStaList;
	}
	public DeptOnLineStaBean(List<DeptOnLineSta> deptOnLineStaList) {
		this.deptOnLineStaList = deptOnLineStaList;
	}

}
