/*
 * Wraps DeptStatistic rows as StatisticsData. By extending Query over DeptStatistic it can also be
 * passed where that query type is expected. getItems returns the constructor's list.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class DeptStatisticBean extends Query<DeptStatistic> implements StatisticsData, Serializable{

	/**
	  * 单位教育信息
	 */
	private static final long serialVersionUID = 1L;
	List<DeptStatistic> deptStatisticList = null;

	@Override
	public String getId() {
		return null;
	}

	@Override
	public List<DeptStatistic> getItems() {
		return deptStatisticList;
	}
	public DeptStatisticBean(List<DeptStatistic> deptStatisticList) {
		this.deptStatisticList = deptStatisticList;
	}

}
