/*
 * Declares list, add and per-year initialization operations on organization fee-ratio records,
 * with TABLE_CODE naming their table.
 */
package com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 组织每年的缴纳党费比例表Service接口
 */
public interface YearOrgPartyFeeService {

	// 数据表名称
	String TABLE_CODE = "YEAR_ORG_PARTY_FEE";

	/**
	 * 查询分页数据
	 * @param parameter
	 * @param page
	 * @return
	 */
	ValueMapList listYearOrgPartyFee(ValueMap parameter, Page page);

    /**
     * 初始化数据
     */
    void initData();

	/**
	 * 新增组织的缴费比例配置
	 */
	void add(YearOrgPartyFee yearOrgPartyFee);

	/**
	 * 初始化指定年度的组织缴费比例配置
	 */
	void initYearOrgPartyFee(YearOrgPartyFee yearOrgPartyFee, Integer year);

	/**
	 * This overload takes no Page, unlike the paged listYearOrgPartyFee above.
	 */
	ValueMapList listYearOrgPartyFee(ValueMap valueMap);
}
