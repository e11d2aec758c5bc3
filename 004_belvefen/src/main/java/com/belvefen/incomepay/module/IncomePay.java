/*
 * Wraps a ValueMap. Every setter stores its value under one of the key constants below, and every
 * getter reads it back through ValueMap's typed reads. A voucher built from a map therefore
 * answers the getters only for entries stored under these keys.
 */
package com.belvefen.incomepay.module;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * TABLE_CODE:ZT_INCOME_PAY_INFO, an income or payment voucher of a party organisation (its items are
 * IncomePayItem rows).
 */
public class IncomePay extends ValueMap {

	/** ID */
	public static final String INCOME_PAY_INFO_ID = "incomePayInfoId";
	/** 收支类型（1收入，2支出） */
	public static final String INCOME_PAY_TYPE = "incomePayType";
	/** 凭证号 */
	public static final String VOUCHER_NOMBER = "voucherNomber";
	/** 党组织ID */
	public static final String PARTY_ORG_ID = "partyOrgId";
	/** 党组织名称 */
	public static final String PARTY_ORG_NAME = "partyOrgName";
	/** 总金额 */
	public static final String TOTAL_AMOUNT = "totalAmount";
	/** 总金额大写 */
	public static final String UP_TOTAL_AMOUNT = "upTotalAmount";
	/** 结余金额 */
	public static final String BALANCE_AMOUNT = "balanceAmount";
	/** 所属月份 */
	public static final String RECEIVE_MONTH = "receiveMonth";
	/** 记账日期 */
	public static final String ACCOUNT_DATE = "accountDate";
	/** 创建时间 */
	public static final String CREATE_TIME = "createTime";
	/** 创建人ID */
	public static final String CREATE_USER_ID = "createUserId";
	/** 创建人 */
	public static final String CREATE_USER_NAME = "createUserName";

	/**
	 * An empty voucher, to be filled through the setters.
	 */
	public IncomePay() {
	}

	/**
	 * Starts from the given map's entries, which the getters then read by the key constants.
	 */
	public IncomePay(Map<String, Object> map) {
		super(map);
	}

	public void setIncomePayInfoId(String incomePayInfoId) {
		super.setValue(INCOME_PAY_INFO_ID, incomePayInfoId);
	}

	/**
	 * Like the other getters, this only reads the value held under its key; none of them checks or
	 * defaults anything itself.
	 */
	public String getIncomePayInfoId() {
		return super.getValueAsString(INCOME_PAY_INFO_ID);
	}

	public void setIncomePayType(Integer incomePayType) {
		super.setValue(INCOME_PAY_TYPE, incomePayType);
	}

	public Integer getIncomePayType() {
		return super.getValueAsInteger(INCOME_PAY_TYPE);
	}

	public void setVoucherNomber(String voucherNomber) {
		super.setValue(VOUCHER_NOMBER, voucherNomber);
	}

	public String getVoucherNomber() {
		return super.getValueAsString(VOUCHER_NOMBER);
	}

	public void setPartyOrgId(String partyOrgId) {
		super.setValue(PARTY_ORG_ID, partyOrgId);
	}

	public String getPartyOrgId() {
		return super.getValueAsString(PARTY_ORG_ID);
	}

	public void setPartyOrgName(String partyOrgName) {
		super.setValue(PARTY_ORG_NAME, partyOrgName);
	}

	public String getPartyOrgName() {
		return super.getValueAsString(PARTY_ORG_NAME);
	}

	/**
	 * The total is stored as a Double. upTotalAmount is a separate string that nothing in this
	 * class derives from it, so both must be set together to stay in step.
	 */
	public void setTotalAmount(Double totalAmount) {
		super.setValue(TOTAL_AMOUNT, totalAmount);
	}

	public Double getTotalAmount() {
		return super.getValueAsDouble(TOTAL_AMOUNT);
	}

	public void setUpTotalAmount(String upTotalAmount) {
		super.setValue(UP_TOTAL_AMOUNT, upTotalAmount);
	}

	public String getUpTotalAmount() {
		return super.getValueAsString(UP_TOTAL_AMOUNT);
	}

	/**
	 * The balance is likewise stored as given; nothing here computes it from the total.
	 */
	public void setBalanceAmount(Double balanceAmount) {
		super.setValue(BALANCE_AMOUNT, balanceAmount);
	}

	public Double getBalanceAmount() {
		return super.getValueAsDouble(BALANCE_AMOUNT);
	}

	/**
	 * A full Date like the account date; the month filters of the income-pay queries use
	 * ACCOUNT_DATE, not this value.
	 */
	public void setReceiveMonth(Date receiveMonth) {
		super.setValue(RECEIVE_MONTH, receiveMonth);
	}

	public Date getReceiveMonth() {
		return super.getValueAsDate(RECEIVE_MONTH);
	}

	/**
	 * The value that IncomePayMysqlQuery and IncomePayOracleQuery range over, filter by month and
	 * sort on first.
	 */
	public void setAccountDate(Date accountDate) {
		super.setValue(ACCOUNT_DATE, accountDate);
	}

	public Date getAccountDate() {
		return super.getValueAsDate(ACCOUNT_DATE);
	}

	/**
	 * Creation time and user are kept as set; no default is filled in here.
	 */
	public void setCreateTime(Date createTime) {
		super.setValue(CREATE_TIME, createTime);
	}

	public Date getCreateTime() {
		return super.getValueAsDate(CREATE_TIME);
	}

	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}

	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}

	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}
}
