/*
 * Holds one member fee-period row as a ValueMap, with typed getters and setters that read and
 * write fixed string keys of the underlying map. Rows from the listYearOrgUserPeriod query are
 * converted to this type, and the service fills new instances before a batch insert. The period
 * months are kept as one comma-separated string, which getYearUserPeriodMap splits into month
 * numbers.
 */
package com.belvefen.pd.dj.common.module.dues.yearorguserperiod.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class YearOrgUserPeriod extends ValueMap {

    /**
     * These are the map keys behind every accessor. Some of them, such as userId and
     * yearOrgPartyFeeId, are also parameter names in the listYearOrgUserPeriod query, so renaming
     * one changes which filter a map built from this object feeds.
     */
    private static final String YEAR_ORG_USER_PERIOD_ID = "yearOrgUserPeriodId";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String FEE_YEAR = "feeYear";
    /**
     * Stored as a String. getYearUserPeriodMap expects digits separated by commas, for example
     * "1,2,3", and throws NumberFormatException on any other content.
     */
    private static final String PERIOD_MONTH = "periodMonth";
    private static final String PERIOD_STATE = "periodState";
    private static final String CREATE_DATE = "createDate";
    private static final String LAST_MODIFY_DATE = "lastModifyDate";
    private static final String LAST_MODIFY_USER_ID = "lastModifyUserId";
    private static final String LAST_MODIFY_USER_NAME = "lastModifyUserName";
    private static final String YEAR_ORG_PARTY_FEE_ID = "yearOrgPartyFeeId";



    /**
     * Starts empty; batchAddUser fills it field by field.
     */
    public YearOrgUserPeriod(){}

    /**
     * Copies every entry of the given map; a null argument yields an empty object instead of an
     * exception.
     */
    public YearOrgUserPeriod(ValueMap valueMap){
                        if(null != valueMap){
                    super.putAll(valueMap);
        }
    }

    public YearOrgUserPeriod(Map<String, Object> map) {
        super(map);
    }

    public void setYearOrgUserPeriodId(String yearOrgUserPeriodId) {
        super.setValue(YEAR_ORG_USER_PERIOD_ID, yearOrgUserPeriodId);
    }

    public String getYearOrgUserPeriodId() {
        return super.getValueAsString(YEAR_ORG_USER_PERIOD_ID);
    }

    public void setUserId(String userId) {
        super.setValue(USER_ID, userId);
    }

    public String getUserId() {
        return super.getValueAsString(USER_ID);
    }

    public void setUserName(String userName) {
        super.setValue(USER_NAME, userName);
    }

    public String getUserName() {
        return super.getValueAsString(USER_NAME);
    }

    /**
     * On insert, batchAddUser copies this year from the YearOrgPartyFee.
     */
    public void setFeeYear(Integer feeYear) {
        super.setValue(FEE_YEAR, feeYear);
    }

    public Integer getFeeYear() {
        return super.getValueAsInteger(FEE_YEAR);
    }

    /**
     * The service compares this with PeriodStateEnum.OPEN.getValue() and calls intValue() on the
     * result, so a row with no state throws NullPointerException there.
     */
    public void setPeriodState(Integer periodState) {
        super.setValue(PERIOD_STATE, periodState);
    }

    public Integer getPeriodState() {
        return super.getValueAsInteger(PERIOD_STATE);
    }

    public void setPeriodMonth(String periodMonth) {
        super.setValue(PERIOD_MONTH, periodMonth);
    }

    public String getPeriodMonth() {
        return super.getValueAsString(PERIOD_MONTH);
    }

    /**
     * batchAddUser gives every row of one batch the same Date instance.
     */
    public void setCreateDate(Date createDate) {
        super.setValue(CREATE_DATE, createDate);
    }

    public Date getCreateDate() {
        return super.getValueAsDate(CREATE_DATE);
    }

    public void setLastModifyDate(Date lastModifyDate) {
        super.setValue(LAST_MODIFY_DATE, lastModifyDate);
    }

    public Date getLastModifyDate() {
        return super.getValueAsDate(LAST_MODIFY_DATE);
    }

    public void setYearOrgPartyFeeId(String yearOrgPartyFeeId) {
        super.setValue(YEAR_ORG_PARTY_FEE_ID, yearOrgPartyFeeId);
    }

    public String getYearOrgPartyFeeId() {
        return super.getValueAsString(YEAR_ORG_PARTY_FEE_ID);
    }

    public void setLastModifyUserId(String lastModifyUserId) {
        super.setValue(LAST_MODIFY_USER_ID, lastModifyUserId);
    }

    public String getLastModifyUserId() {
        return super.getValueAsString(LAST_MODIFY_USER_ID);
    }

    public void setLastModifyUserName(String lastModifyUserName) {
        super.setValue(LAST_MODIFY_USER_NAME, lastModifyUserName);
    }

    public String getLastModifyUserName() {
        return super.getValueAsString(LAST_MODIFY_USER_NAME);
    }


}
