/*
 * Wraps one yearly organization fee-ratio record as a typed view over a ValueMap, storing id,
 * organization id and year under the same keys YearOrgPartyFeeQuery filters on.
 */
package com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * All state lives in the inherited map; getters read it back by key with type conversion.
 */
public class YearOrgPartyFee extends ValueMap {

	private static final String YEAR_ORG_PARTY_FEE_ID = "yearOrgPartyFeeId";	//组织每年的缴纳党费比例表ID
	private static final String ORG_ID = "orgId";	//组织机构id
	private static final String FEE_YEAR = "feeYear";	//年份

	/** 默认构造函数 */
	public YearOrgPartyFee() {
	}

	/** 使用另一个ValueMap对象构造实例 */
	public YearOrgPartyFee(ValueMap valueMap) {
		// A null source leaves the record empty rather than throwing.
		if (valueMap != null) {
			super.putAll(valueMap);
		}
	}

	public YearOrgPartyFee(Map<String, Object> map) {
		super(map);
	}

	/** 设置组织每年的缴纳党费比例表ID */
	public void setYearOrgPartyFeeId(String yearOrgPartyFeeId) {
		super.setValue(YEAR_ORG_PARTY_FEE_ID, yearOrgPartyFeeId);
	}
	
	/**获取组织每年的缴纳党费比例表ID */
	public String getYearOrgPartyFeeId() {
		return super.getValueAsString(YEAR_ORG_PARTY_FEE_ID);
	}

	/** 设置组织机构id */
	public void setOrgId(String orgId) {
		super.setValue(ORG_ID, orgId);
	}
	
	/**获取组织机构id */
	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

	/** 设置年份 */
	public void setFeeYear(Integer feeYear) {
		// The year is stored as an Integer and read back through getValueAsInteger.
		super.setValue(FEE_YEAR, feeYear);
	}
	
	/**获取年份 */
	public Integer getFeeYear() {
		return super.getValueAsInteger(FEE_YEAR);
	}

}
