/*
 * Holds one fixed-asset record as a ValueMap. Each property is stored under a string key defined
 * by the constants below and is read back through the inherited typed getters. The same keys tie
 * the bean to the rest of the module. FixedAssetsKeepQuery reads PARTY_ORG_ID, SCRAP_STATE,
 * BUY_TIME_START and BUY_TIME_END from its parameter map. FixedAssetsKeepServiceImpl reads the
 * budget matter, party organisation, quantity, price and creator fields to build a reimbursement.
 */
package com.belvefen.fixedassetskeep.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * Declares no instance fields of its own, so all state lives in the inherited map, and the map
 * constructor lets an existing set of values be read through these typed accessors.
 */
public class FixedAssetsKeep extends ValueMap {

    public FixedAssetsKeep() {
    }

    public FixedAssetsKeep(Map<String, Object> valueMap) {
        super(valueMap);
    }

    /**
     * These are the camelCase map keys, while FixedAssetsKeepQuery pairs some of them with the
     * upper-case column names such as PARTY_ORG_ID and SCRAP_STATE.
     */
    public static final String KEEP_ID = "keepId";
    public static final String PARTY_ORG_ID="partyOrgId";
    public static final String ASSETS_NAME = "assetsName";
    public static final String ASSETS_CODE="assetsCode";
    public static final String ASSETS_MODEL="assetsModel";
    public static final String BUY_TIME="buyTime";
    public static final String BUY_NUM="buyNum";
    public static final String ASSETS_PRICE="assetsPrice";
    public static final String USE_NAME="useName";
    public static final String REMARK="remark";
    public static final String CREATE_USER_ID="createUserId";
    public static final String CREATE_USER_NAME="createUserName";
    public static final String CREATE_TIME="createTime";
    public static final String SCRAP_STATE="scrapState";
    public static final String SCRAP_TIME="scrapTime";
    public static final String SCRAP_REASON="scrapReason";
    public static final String APPROVAL_NAME="approvalName";
    public static final String SURPLUS_VALUE="surplusValue";
    public static final String APPLY_TYPE="applyType";
    public static final String BUDGET_MATTER="budgetMatter";
    public static final String ASSETS_TYPE="assetsType";

    /**
     * These two keys are search bounds rather than record columns: FixedAssetsKeepQuery compares
     * BUY_TIME against them, with both ends inclusive.
     */
    public static final String BUY_TIME_START = "buyTimeStart";
    public static final String BUY_TIME_END = "buyTimeEnd";

    /**
     * These are the two values the SCRAP_STATE entry is given, and FixedAssetsKeepQuery filters on
     * that entry by equality.
     */
    public static final Integer SCRAP_STATE_NORMAL = 1;
    public static final Integer SCRAP_STATE_DEL =2;

    public void setApplyType(Integer applyType) {
        super.setValue(APPLY_TYPE, applyType);
    }
    public Integer getApplyType() {
        return super.getValueAsInteger(APPLY_TYPE);
    }
    /**
     * The budget matter doubles as the expense item code in createExpenseAccount, where it selects
     * which budget details are summed into the annual and remaining budget.
     */
    public void setBudgetMatter(String budgetMatter) {
        super.setValue(BUDGET_MATTER, budgetMatter);
    }
    public String getBudgetMatter() {
        return super.getValueAsString(BUDGET_MATTER);
    }
    /**
     * Codes made by getNumber join the month, the organisation code, a two-digit type and a
     * three-digit sequence, and the sequence depends on how many stored codes contain the same
     * prefix.
     */
    public void setAssetsCode(String assetsCode) {
        super.setValue(ASSETS_CODE, assetsCode);
    }

    public String getAssetsCode() {
        return super.getValueAsString(ASSETS_CODE);
    }
    public void setKeepId(String keepId) {
        super.setValue(KEEP_ID, keepId);
    }

    public String getKeepId() {
        return super.getValueAsString(KEEP_ID);
    }

    public void setPartyOrgId(String partyOrgId) {
        super.setValue(PARTY_ORG_ID, partyOrgId);
    }

    public String getPartyOrgId() {
        return super.getValueAsString(PARTY_ORG_ID);
    }

    public void setAssetsName(String assetsName) {
        super.setValue(ASSETS_NAME, assetsName);
    }

    public String getAssetsName() {
        return super.getValueAsString(ASSETS_NAME);
    }

    public void setAssetsModel(String assetsModel) {
        super.setValue(ASSETS_MODEL, assetsModel);
    }

    public String getAssetsModel() {
        return super.getValueAsString(ASSETS_MODEL);
    }

    public void setBuyTime(Date buyTime) {
        super.setValue(BUY_TIME, buyTime);
    }

    public Date getBuyTime() {
        return super.getValueAsDate(BUY_TIME);
    }
    /**
     * Quantity and unit price are multiplied in createExpenseAccount, and a null Integer or Double
     * there fails on unboxing, so both must be set before that call.
     */
    public void setBuyNum(Integer buyNum) {
        super.setValue(BUY_NUM, buyNum);
    }

    public Integer getBuyNum() {
        return super.getValueAsInteger(BUY_NUM);
    }

    public void setAssetsPrice(Double assetsPrice) {
        super.setValue(ASSETS_PRICE, assetsPrice);
    }

    public Double getAssetsPrice() {
        return super.getValueAsDouble(ASSETS_PRICE);
    }

    public void setUseName(String useName) {
        super.setValue(USE_NAME, useName);
    }

    public String getUseName() {
        return super.getValueAsString(USE_NAME);
    }

    public void setRemark(String remark) {
        super.setValue(REMARK, remark);
    }

    public String getRemark() {
        return super.getValueAsString(REMARK);
    }

    /**
     * The creator id and name are copied onto the reimbursement as its input user.
     */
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

    public void setCreateTime(Date createTime) {
        super.setValue(CREATE_TIME, createTime);
    }

    public Date getCreateTime() {
        return super.getValueAsDate(CREATE_TIME);
    }

    public void setScrapState(Integer scrapState) {
        super.setValue(SCRAP_STATE, scrapState);
    }

    public Integer getScrapState() {
        return super.getValueAsInteger(SCRAP_STATE);
    }

    public void setScrapTime(Date scrapTime) {
        super.setValue(SCRAP_TIME, scrapTime);
    }

    public Date getScrapTime() {
        return super.getValueAsDate(SCRAP_TIME);
    }

    public void setScrapReason(String scrapReason) {
        super.setValue(SCRAP_REASON, scrapReason);
    }

    public String getScrapReason() {
        return super.getValueAsString(SCRAP_REASON);
    }

    public void setApprovalName(String approvalName) {
        super.setValue(APPROVAL_NAME, approvalName);
    }

    public String getApprovalName() {
        return super.getValueAsString(APPROVAL_NAME);
    }

    /**
     * The surplus value is kept as a String, unlike the Double price, so no arithmetic is done on
     * it in this module.
     */
    public void setSurplusValue(String surplusValue) {
        super.setValue(SURPLUS_VALUE, surplusValue);
    }

    public String getSurplusValue() {
        return super.getValueAsString(SURPLUS_VALUE);
    }

    public void setAssetsType(String assetsType) {
        super.setValue(ASSETS_TYPE, assetsType);
    }

    public String getAssetsType() {
        return super.getValueAsString(ASSETS_TYPE);
    }

    public void setBuyTimeStart(Date buyTimeStart) {
        super.setValue(BUY_TIME_START, buyTimeStart);
    }

    public Date getBuyTimeStart() {
        return super.getValueAsDate(BUY_TIME_START);
    }

    public void setBuyTimeEnd(Date buyTimeEnd) {
        super.setValue(BUY_TIME_END, buyTimeEnd);
    }

    public Date getBuyTimeEnd() {
        return super.getValueAsDate(BUY_TIME_END);
    }
}
