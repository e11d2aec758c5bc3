/*
 * Wraps one payment-log record as a typed view over a string-keyed ValueMap: each setter stores a
 * value under a fixed camel-case key and each getter reads it back as String, Integer, Double or
 * Date. The keys match the parameter names ParyFeePayLogQuery filters on, so a filled instance can
 * be passed as the list parameters, and a ValueMap row can be wrapped through the copying
 * constructor.
 */
package com.belvefen.pd.dj.common.module.dues.paryfeepaylog.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * Keeps no fields of its own; all state lives in the inherited map, so writing a key directly on
 * the map and calling the matching setter change the same entry.
 */
public class ParyFeePayLog extends ValueMap {

	/**
	 * These key strings are the only link between setters, getters and query parameters; renaming
	 * one means values stored under the old name are no longer found.
	 */
	private static final String PARY_FEE_PAY_LOG_ID = "paryFeePayLogId";	//日志表主键id
	private static final String ORG_ID = "orgId";	//组织机构id
	private static final String USER_ID = "userId";	//党员用户id
	private static final String USER_NAME = "userName";	//党员姓名
	private static final String MONTH_USER_PARTY_FEE_ID = "monthUserPartyFeeId";	//党员月缴纳党费表id
	private static final String FEE_YEAR = "feeYear";	//年份
	private static final String FEE_MONTH = "feeMonth";	//月份
	private static final String PAY_TYPE = "payType";	//缴纳方式
	private static final String PAY_FEE = "payFee";	//缴纳金额
	private static final String PAY_DATE = "payDate";	//缴纳日期
	private static final String CREATE_USER_ID = "createUserId";	//创建人id
	private static final String CREATE_USER_NAME = "createUserName";	//创建人姓名

	/** 默认构造函数 */
	public ParyFeePayLog() {
	}

	/** 使用另一个ValueMap对象构造实例 */
	public ParyFeePayLog(ValueMap valueMap) {
		// A null source yields an empty record instead of failing.
		if (valueMap != null) {
			super.putAll(valueMap);
		}
	}

	/**
	 * Unlike the ValueMap constructor above, this one passes the map straight to the superclass
	 * with no null check.
	 */
	public ParyFeePayLog(Map<String, Object> map) {
		super(map);
	}

	/** 设置日志表主键id */
	public void setParyFeePayLogId(String paryFeePayLogId) {
		super.setValue(PARY_FEE_PAY_LOG_ID, paryFeePayLogId);
	}
	
	/**获取日志表主键id */
	public String getParyFeePayLogId() {
		return super.getValueAsString(PARY_FEE_PAY_LOG_ID);
	}

	/** 设置组织机构id */
	public void setOrgId(String orgId) {
		super.setValue(ORG_ID, orgId);
	}
	
	/**获取组织机构id */
	public String getOrgId() {
		return super.getValueAsString(ORG_ID);
	}

	/** 设置党员用户id */
	public void setUserId(String userId) {
		super.setValue(USER_ID, userId);
	}
	
	/**获取党员用户id */
	public String getUserId() {
		return super.getValueAsString(USER_ID);
	}

	/** 设置党员姓名 */
	public void setUserName(String userName) {
		super.setValue(USER_NAME, userName);
	}
	
	/**获取党员姓名 */
	public String getUserName() {
		return super.getValueAsString(USER_NAME);
	}

	/** 设置党员月缴纳党费表id */
	public void setMonthUserPartyFeeId(String monthUserPartyFeeId) {
		super.setValue(MONTH_USER_PARTY_FEE_ID, monthUserPartyFeeId);
	}
	
	/**获取党员月缴纳党费表id */
	public String getMonthUserPartyFeeId() {
		return super.getValueAsString(MONTH_USER_PARTY_FEE_ID);
	}

	/** 设置年份 */
	public void setFeeYear(Integer feeYear) {
		super.setValue(FEE_YEAR, feeYear);
	}
	
	/**获取年份 */
	public Integer getFeeYear() {
		// Year, month and pay type are stored as Integer, and each getter relies on ValueMap's
		// integer conversion of whatever value sits under the key.
		return super.getValueAsInteger(FEE_YEAR);
	}

	/** 设置月份 */
	public void setFeeMonth(Integer feeMonth) {
		super.setValue(FEE_MONTH, feeMonth);
	}
	
	/**获取月份 */
	public Integer getFeeMonth() {
		return super.getValueAsInteger(FEE_MONTH);
	}

	/** 设置缴纳方式 */
	public void setPayType(Integer payType) {
		super.setValue(PAY_TYPE, payType);
	}
	
	/**获取缴纳方式 */
	public Integer getPayType() {
		return super.getValueAsInteger(PAY_TYPE);
	}

	/** 设置缴纳金额 */
	public void setPayFee(Double payFee) {
		super.setValue(PAY_FEE, payFee);
	}
	
	/**获取缴纳金额 */
	public Double getPayFee() {
		// The fee is kept as a Double; DuesUtils turns such amounts into BigDecimal via
		// Double.toString before adding or subtracting them.
		return super.getValueAsDouble(PAY_FEE);
	}

	/** 设置缴纳日期 */
	public void setPayDate(Date payDate) {
		super.setValue(PAY_DATE, payDate);
	}
	
	/**获取缴纳日期 */
	public Date getPayDate() {
		// The query filters payDate with EQUALS like every other column, so only a value equal to
		// the stored one matches.
		return super.getValueAsDate(PAY_DATE);
	}

	/** 设置创建人id */
	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}
	
	/**获取创建人id */
	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	/** 设置创建人姓名 */
	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}
	
	/**获取创建人姓名 */
	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}

}
