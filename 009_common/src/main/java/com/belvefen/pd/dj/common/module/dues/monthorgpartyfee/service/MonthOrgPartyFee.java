/*
 * Wraps one monthly organization fee row as a map: each property is stored under a fixed string
 * key through the inherited setValue and read back through the matching typed getValueAs method.
 * Besides the columns the listing query filters on, it carries five totals that the service
 * recomputes from member records, plus one derived figure for the month's paid amount.
 */
package com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class MonthOrgPartyFee extends ValueMap{
    /**
     * Map keys, one per property; the first fourteen match, in camel case, the columns and
     * parameter keys of the listing query.
     */
    private final static String MONTH_ORG_PARTY_FEE_ID = "monthOrgPartyFeeId";
    private final static String ORG_ID = "orgId";
    private final static String FEE_YEAR = "feeYear";
    private final static String FEE_MONTH = "feeMonth";
    private final static String PERIOD_DATE = "periodDate";
    private final static String HANDLE_STATE = "handleState";
    private final static String PAY_STATE = "payState";
    private final static String HANDLE_USER_ID = "handleUserId";
    private final static String HANDLE_USER_NAME = "handleUserName";
    private final static String HANDLE_DATE = "handleDate";
    private final static String CONFIRM_STATE = "confirmState";
    private final static String CONFIRM_USER_ID = "confirmUserId";
    private final static String CONFIRM_DATE = "confirmDate";
    private final static String YEAR_ORG_PARTY_FEE_ID = "yearOrgPartyFeeId";
    /**
     * Totals written by the service's recount: member count, then sums of pay fee, actual fee,
     * actual payback fee and payback.
     */
    private final static String COUNT_PAY_USER = "countPayUser";
    private final static String COUNT_PAY_FEE = "countPayFee";
    private final static String COUNT_ACTUAL_FEE = "countActualFee";
    private final static String COUNT_ACTUAL_PAYBACK_FEE = "countActualPaybackFee";
    private final static String COUNT_PAYBACK = "countPayback";

    /**
     * Starts from zero and adds actual fee and actual payback fee with DuesUtils.addBigDecimal,
     * returning the sum as a double, e.g. 12.5 and 3.2 give 15.7; unlike the paid total the
     * service computes, it leaves out countPayback.
     */
    public Double getMonthPayCount() {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(0));
        bigDecimal = DuesUtils.addBigDecimal(bigDecimal,  super.getValueAsDouble(COUNT_ACTUAL_FEE));
        bigDecimal = DuesUtils.addBigDecimal(bigDecimal,  super.getValueAsDouble(COUNT_ACTUAL_PAYBACK_FEE));
        return bigDecimal.doubleValue();
    }

    public MonthOrgPartyFee(){}

    /**
     * Copies every entry of the given map; a null argument leaves the new object empty rather than
     * failing.
     */
    public MonthOrgPartyFee(ValueMap valueMap){
        if(valueMap!=null){
            super.putAll(valueMap);
        }
    }

    /**
     * Hands a plain map to the ValueMap constructor, so the same keys apply.
     */
    public MonthOrgPartyFee(Map map){
        super(map);
    }

    public void setMonthOrgPartyFeeId(String monthOrgPartyFeeId){
        super.setValue(MONTH_ORG_PARTY_FEE_ID,monthOrgPartyFeeId);
    }

    public String getMonthOrgPartyFeeId(){
        return super.getValueAsString(MONTH_ORG_PARTY_FEE_ID);
    }

    public void setOrgId(String orgId){
        super.setValue(ORG_ID,orgId);
    }

    public String getOrgId(){
        return super.getValueAsString(ORG_ID);
    }

    /**
     * Fee year and month identify the period; month is what the service compares with a start
     * month and uses to pick that month's member periods.
     */
    public void setFeeYear(Integer feeYear){
        super.setValue(FEE_YEAR,feeYear);
    }

    public Integer getFeeYear(){
        return super.getValueAsInteger(FEE_YEAR);
    }

    public void setFeeMonth(Integer feeMonth){
        super.setValue(FEE_MONTH,feeMonth);
    }

    public Integer getFeeMonth(){
        return super.getValueAsInteger(FEE_MONTH);
    }

    public void setPeriodDate(Date periodDate){
        super.setValue(PERIOD_DATE,periodDate);
    }

    public Date getPeriodDate(){
        return super.getValueAsDate(PERIOD_DATE);
    }

    public void setHandleState(Integer handleState){
        super.setValue(HANDLE_STATE,handleState);
    }

    public Integer getHandleState(){
        return super.getValueAsInteger(HANDLE_STATE);
    }

    /**
     * Pay state holds a PayStateEnum value; the service sets it to not paid, full or not full
     * after a recount, and skips rows whose state is disabled.
     */
    public void setPayState(Integer payState){
        super.setValue(PAY_STATE,payState);
    }

    public Integer getPayState(){
        return super.getValueAsInteger(PAY_STATE);
    }

    public void setHandleUserId(String handleUserId){
        super.setValue(HANDLE_USER_ID,handleUserId);
    }

    public String getHandleUserId(){
        return super.getValueAsString(HANDLE_USER_ID);
    }

    public void setHandleUserName(String handleUserName){
        super.setValue(HANDLE_USER_NAME,handleUserName);
    }

    public String getHandleUserName(){
        return super.getValueAsString(HANDLE_USER_NAME);
    }

    public void setHandleDate(Date handleDate){
        super.setValue(HANDLE_DATE,handleDate);
    }

    public Date getHandleDate(){
        return super.getValueAsDate(HANDLE_DATE);
    }

    public void setConfirmState(Integer confirmState){
        super.setValue(CONFIRM_STATE,confirmState);
    }

    public Integer getConfirmState(){
        return super.getValueAsInteger(CONFIRM_STATE);
    }

    public void setConfirmUserId(String confirmUserId){
        super.setValue(CONFIRM_USER_ID,confirmUserId);
    }

    public String getConfirmUserId(){
        return super.getValueAsString(CONFIRM_USER_ID);
    }

    public void setConfirmDate(Date confirmDate){
        super.setValue(CONFIRM_DATE,confirmDate);
    }

    public Date getConfirmDate(){
        return super.getValueAsDate(CONFIRM_DATE);
    }

    /**
     * Links the row to its yearly record, whose id the service uses to load and cache the member
     * periods for the year.
     */
    public void setYearOrgPartyFeeId(String yearOrgPartyFeeId){
        super.setValue(YEAR_ORG_PARTY_FEE_ID,yearOrgPartyFeeId);
    }

    public String getYearOrgPartyFeeId(){
        return super.getValueAsString(YEAR_ORG_PARTY_FEE_ID);
    }

    /**
     * Number of member periods found for this month, not the number of member fee rows.
     */
    public void setCountPayUser(Integer countPayUser){
        super.setValue(COUNT_PAY_USER,countPayUser);
    }

    public Integer getCountPayUser(){
        return super.getValueAsInteger(COUNT_PAY_USER);
    }

    /**
     * Sum of what members owe; the service rejects a recount where actual fee plus payback exceeds
     * it.
     */
    public void setCountPayFee(Double countPayFee){
        super.setValue(COUNT_PAY_FEE,countPayFee);
    }

    public Double getCountPayFee(){
        return super.getValueAsDouble(COUNT_PAY_FEE);
    }

    public void setCountActualFee(Double countActualFee){
        super.setValue(COUNT_ACTUAL_FEE,countActualFee);
    }

    public Double getCountActualFee(){
        return super.getValueAsDouble(COUNT_ACTUAL_FEE);
    }

    /**
     * Sum of actual payback fee from the month's payback records, kept apart from countPayback,
     * which is summed from member fee rows.
     */
    public void setCountActualPaybackFee(Double countActualPaybackFee){
        super.setValue(COUNT_ACTUAL_PAYBACK_FEE,countActualPaybackFee);
    }

    public Double getCountActualPaybackFee(){
        return super.getValueAsDouble(COUNT_ACTUAL_PAYBACK_FEE);
    }

    public void setCountPayback(Double countPayback){
        super.setValue(COUNT_PAYBACK,countPayback);
    }

    public Double getCountPayback(){
        return super.getValueAsDouble(COUNT_PAYBACK);
    }

}
