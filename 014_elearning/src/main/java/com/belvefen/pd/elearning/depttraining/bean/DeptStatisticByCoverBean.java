/*
 * Carries DeptStatisticByCover rows as StatisticsData for getData callers. It has a null id and
 * returns the constructor's list from getItems without copying, so later changes to that list are
 * visible through getItems.
 */
package com.belvefen.pd.elearning.depttraining.bean;

import com.belvefen.pd.elearning.core.service.StatisticsData;

import java.io.Serializable;
import java.util.List;

public class DeptStatisticByCoverBean implements StatisticsData,Serializable{
	/**
	 * 按覆盖面统计的学习信息（单位）
	 * 达到学时*m%人
	 */
	private static final long serialVersionUID = 1L;
	List<DeptStatisticByCover> deptByCoverList = null;

	@Override
	public String getId() {
		return null;
	}

	@Override
	public List<DeptStatisticByCover> getItems() {
		return deptByCoverList;
	}
	public DeptStatisticByCoverBean(List<DeptStatisticByCover> deptByCoverList) {
		this.deptByCoverList = deptByCoverList;
	}

}
