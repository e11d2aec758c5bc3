/*
 * Income and expenditure item record kept as a key-value map: each typed setter writes one entry
 * into the inherited ValueMap under a fixed key, and the matching getter reads that key back as a
 * String or Double. It is the body type the controller binds for add and update, and the object
 * the service passes on to storage.
 */
package com.belvefen.incomepayitem.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 收支实体类
 */
public class IncomePayItem extends ValueMap {

    /**
     * Each constant is the map key shared by one setter and getter pair; the same strings appear
     * as field names in the controller's API documentation, so a rename must be made in both
     * places.
     */
    public static final String INCOME_PAY_ITEM_ID = "incomePayItemId";
    public static final String INCOME_PAY_INFO_ID = "incomePayInfoId";
    public static final String CERTIFICATE_CATEGORY = "certificateCategory";
    public static final String SUBJECT_CODE = "subjectCode";
    public static final String SUMMARY_INFO = "summaryInfo";
    public static final String AMOUNT_MONEY = "amountMoney";
    public static final String INCOME_MONEY = "incomeMoney";
    public static final String EXPEND_MONEY = "expendMoney";
    public static final String ACCOUNT_TYPE = "accountType";

    public IncomePayItem() {

    }

    /**
     * Builds the item from an existing map of field values keyed by the constants above, so its
     * entries can be read through the typed getters.
     */
    public IncomePayItem(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setIncomePayItemId(String incomePayItemId) {
        super.setValue(INCOME_PAY_ITEM_ID, incomePayItemId);
    }

    public String getIncomePayItemId() {
        return super.getValueAsString(INCOME_PAY_ITEM_ID);

    }

    public void setIncomePayInfoId(String incomePayInfoId) {
        super.setValue(INCOME_PAY_INFO_ID, incomePayInfoId);
    }

    public String getIncomePayInfoId() {
        return super.getValueAsString(INCOME_PAY_INFO_ID);
    }

    public void setCertificateCategory(String certificateCategory) {
        super.setValue(CERTIFICATE_CATEGORY, certificateCategory);
    }

    public String getCertificateCategory() {
        return super.getValueAsString(CERTIFICATE_CATEGORY);
    }

    public void setSubjectCode(String subjectCode) {
        super.setValue(SUBJECT_CODE, subjectCode);
    }

    public String getSubjectCode() {
        return super.getValueAsString(SUBJECT_CODE);
    }

    public void setSummaryInfo(String summaryInfo) {
        super.setValue(SUMMARY_INFO, summaryInfo);
    }

    public String getSummaryInfo() {
        return super.getValueAsString(SUMMARY_INFO);
    }

    /**
     * The three money fields are stored independently; nothing here derives the total from income
     * and expenditure or checks them against each other.
     */
    public void setAmountMoney(Double amountMoney) {
        super.setValue(AMOUNT_MONEY, amountMoney);
    }

    public Double getAmountMoney() {
        return super.getValueAsDouble(AMOUNT_MONEY);
    }

    public void setIncomeMoney(Double incomeMoney) {
        super.setValue(INCOME_MONEY, incomeMoney);
    }

    public Double getIncomeMoney() {
        return super.getValueAsDouble(INCOME_MONEY);
    }

    public void setExpendMoney(Double expendMoney) {
        super.setValue(EXPEND_MONEY, expendMoney);
    }

    public Double getExpendMoney() {
        return super.getValueAsDouble(EXPEND_MONEY);
    }

    public void setAccountType(String accountType) {
        super.setValue(ACCOUNT_TYPE, accountType);
    }

    public String getAccountType() {
        return super.getValueAsString(ACCOUNT_TYPE);
    }
}
