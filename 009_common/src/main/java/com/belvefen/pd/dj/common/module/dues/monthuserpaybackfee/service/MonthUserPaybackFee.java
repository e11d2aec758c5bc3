/*
 * Wraps one monthly user payback row as a ValueMap with typed getters and setters. Services can
 * pass it as a map to the SQL builders or read it through accessors. Every property lives under
 * the camel-case key held in the matching constant, and the query and the service's update
 * conditions use those same key strings.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpaybackfee.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class MonthUserPaybackFee  extends ValueMap{

    /**
     * These key strings also appear as parameter names in the list query and in the service's
     * update conditions, so a rename has to be made in all of those places.
     */
    private static final String MONTH_USER_PAYBACK_FEE_ID = "monthUserPaybackFeeId";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String FEE_YEAR = "feeYear";
    private static final String FEE_MONTH = "feeMonth";
    private static final String NEED_PAYBACK_FEE = "needPaybackFee";
    private static final String ACTUAL_PAYBACK_FEE = "actualPaybackFee";
    private static final String MONTH_ORG_PARTY_FEE_ID = "monthOrgPartyFeeId";

    public MonthUserPaybackFee(){}

    /**
     * Copies every entry of the given map; a null argument leaves the object empty instead of
     * failing.
     */
    public MonthUserPaybackFee(ValueMap valueMap){
        if(valueMap != null){
            super.putAll(valueMap);
        }
    }

    public MonthUserPaybackFee(Map map){
        super(map);
    }

    public void setMonthUserPaybackFeeId(String monthUserPaybackFeeId){
        super.setValue(MONTH_USER_PAYBACK_FEE_ID,monthUserPaybackFeeId);
    }

    public String getMonthUserPaybackFeeId(){
        return super.getValueAsString(MONTH_USER_PAYBACK_FEE_ID);
    }
    
    public void setUserId(String userId){
        super.setValue(USER_ID,userId);
    }

    public String getUserId(){
        return super.getValueAsString(USER_ID);
    }
    
    public void setUserName(String userName){
        super.setValue(USER_NAME,userName);
    }

    public String getUserName(){
        return super.getValueAsString(USER_NAME);
    }
    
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
    
    /**
     * Amounts are held as Double; the service converts them to BigDecimal before it adds or
     * subtracts them.
     */
    public void setActualPaybackFee(Double actualPaybackFee){
        super.setValue(ACTUAL_PAYBACK_FEE,actualPaybackFee);
    }

    public Double getActualPaybackFee(){
        return super.getValueAsDouble(ACTUAL_PAYBACK_FEE);
    }
    
    public void setMonthOrgPartyFeeId(String monthOrgPartyFeeId){
        super.setValue(MONTH_ORG_PARTY_FEE_ID,monthOrgPartyFeeId);
    }

    public String getMonthOrgPartyFeeId(){
        return super.getValueAsString(MONTH_ORG_PARTY_FEE_ID);
    }

    /**
     * The service sets needPaybackFee when a payback is recorded, and later raises it when another
     * payback record for the same user and month is deleted.
     */
    public void setNeedPaybackFee(Double needPaybackFee){
        super.setValue(NEED_PAYBACK_FEE,needPaybackFee);
    }

    public Double getNeedPaybackFee(){
        return super.getValueAsDouble(NEED_PAYBACK_FEE);
    }

}
