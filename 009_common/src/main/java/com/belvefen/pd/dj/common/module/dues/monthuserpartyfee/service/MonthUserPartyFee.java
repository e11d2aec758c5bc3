/*
 * Gives typed access to one member's monthly party-fee record kept in an inherited ValueMap: every
 * accessor reads or writes a single camel-case key that matches the parameter names in the listing
 * query. Because the data stays in the map, a record converted from a query result, copied from
 * another ValueMap or built empty exposes the same fields through these methods. Money amounts are
 * Doubles, isPoorUser and fulled are Integers and the rest are Strings.
 */
package com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class MonthUserPartyFee extends ValueMap {


    private static final String MONTH_USER_PARTY_FEE_ID = "monthUserPartyFeeId";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String IS_POOR_USER = "isPoorUser";
    private static final String PAY_STANDARD = "payStandard";
    private static final String PAY_FEE = "payFee";
    private static final String ACTUAL_FEE = "actualFee";
    private static final String PAYBACK_FEE = "paybackFee";
    private static final String FULLED = "fulled";
    private static final String REMARK = "remark";
    private static final String MONTH_ORG_PARTY_FEE_ID = "monthOrgPartyFeeId";
    
    public MonthUserPartyFee() {
        
    }
    
    /**
     * Copies the given map's entries into this record; a null argument leaves it empty instead of
     * failing.
     */
    public MonthUserPartyFee(ValueMap valueMap){
        if(valueMap != null)
            super.putAll(valueMap);
    }
    
    public MonthUserPartyFee(Map<String,Object> map){
        super(map);
    }
    
    public void setMonthUserPartyFeeId(String monthUserPartyFeeId) {
        super.setValue("monthUserPartyFeeId", monthUserPartyFeeId);
    }
    
    public String getMonthUserPartyFeeId() {
        return super.getValueAsString("monthUserPartyFeeId");
    }
    
    public void setUserId(String userId) {
        super.setValue("userId", userId);
    }
    
    public String getUserId() {
        return super.getValueAsString("userId");
    }
    
    public void setUserName(String userName) {
        super.setValue("userName", userName);
    }
    
    public String getUserName() {
        return super.getValueAsString("userName");
    }
    
    public void setIsPoorUser(Integer isPoorUser) {
        super.setValue("isPoorUser", isPoorUser);
    }
    
    public Integer getIsPoorUser() {
        return super.getValueAsInteger("isPoorUser");
    }
    
    public void setPayStandard(String payStandard) {
        super.setValue("payStandard", payStandard);
    }
    
    public String getPayStandard() {
        return super.getValueAsString("payStandard");
    }
    
    public void setPayFee(Double payFee) {
        super.setValue("payFee", payFee);
    }
    
    public Double getPayFee() {
        return super.getValueAsDouble("payFee");
    }
    
    public void setActualFee(Double actualFee) {
        super.setValue("actualFee", actualFee);
    }
    
    public Double getActualFee() {
        return super.getValueAsDouble("actualFee");
    }
    
    /**
     * batchUpdateUserFee replaces a null payback amount with 0 before the completion check, so a
     * null here is written back as 0.0.
     */
    public void setPaybackFee(Double paybackFee) {
        super.setValue("paybackFee", paybackFee);
    }
    
    public Double getPaybackFee() {
        return super.getValueAsDouble("paybackFee");
    }
    
    /**
     * Set by the service from DuesUtils.checkFulled over the actual, payback and pay amounts, or
     * to FulledEnum.NO for rows it creates.
     */
    public void setFulled(Integer fulled) {
        super.setValue("fulled", fulled);
    }
    
    public Integer getFulled() {
        return super.getValueAsInteger("fulled");
    }
    
    public void setRemark(String remark) {
        super.setValue("remark", remark);
    }
    
    public String getRemark() {
        return super.getValueAsString("remark");
    }
    
    /**
     * Links the row to its branch monthly fee; batchAddUserFee overwrites the caller's value with
     * the one already stored for the row.
     */
    public void setMonthOrgPartyFeeId(String monthOrgPartyFeeId) {
        super.setValue("monthOrgPartyFeeId", monthOrgPartyFeeId);
    }
    
    public String getMonthOrgPartyFeeId() {
        return super.getValueAsString("monthOrgPartyFeeId");
    }
}
