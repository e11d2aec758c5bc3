/*
 * Holds one final account record as a key–value map. Each field is stored under a string key
 * constant, and its typed setter and getter write and read that key through ValueMap's setValue
 * and getValueAs methods. Five fields are String, the two times are Date and the seven amounts are
 * Double. Because the key strings equal the parameter names bound in ZtFinalAccountQuery, an
 * instance can also serve as the parameter map for listZtFinalAccount.
 */
package com.belvefen.finalAccount.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * The constants below are the keys stored in the map. The upper-case column names such as
 * FINAL_ACCOUNT_ID appear only in ZtFinalAccountQuery, which binds each column to the parameter
 * with the matching key.
 */
public class ZtFinalAccount extends ValueMap {
// 决算表
       //决算表id
               public final static String FINAL_ACCOUNT_ID = "finalAccountId";
               // 组织id
               public final static String PARTY_ORG_ID = "partyOrgId";
               //年度
               public final static String YEAR = "year";
               //录入时间
               public final static String INPUT_TIME = "inputTime";
               //收入合计金额
               public final static String TOTAL_INCOME_AMOUNT = "totalIncomeAmount";
               //支出合计金额
               public final static String TOTAL_PAY_AMOUNT = "totalPayAmount";
               //年度结余
               public final static String YEAR_BALANCE = "yearBalance";
               //上年结余
               public final static String LAST_YEAR_BALANCE = "lastYearBalance";
               //回收投资额
               public final static String RECOVERY_INVESTMENT = "recoveryInvestment";
               //国库券
               public final static String TREASURY_BONDS = "treasuryBonds";
               //滚存结余
               public final static String ROLL_BALANCE = "rollBalance";
               //创建时间
               public final static String CREATE_TIME = "createTime";
               //创建人id
               public final static String CREATE_USER_ID = "createUserId";
               //创建人姓名
               public final static String CREATE_USER_NAME = "createUserName";
/**
 * Starts with no entries, so each getter returns whatever ValueMap yields for a missing key until
 * its setter is called.
 */
public ZtFinalAccount() {
        }

        public ZtFinalAccount(ValueMap value) {
        // A null source is accepted and leaves the instance empty rather than failing.
        if (value != null) {
        super.putAll(value);
        }
        }

        public ZtFinalAccount(Map valueMap) {
        // This overload has no null check of its own, and the map is handed to ValueMap's
        // constructor as given.
        super(valueMap);
        }

// 决算表id
                  public void setFinalAccountId(String finalAccountId){
                 super.setValue(FINAL_ACCOUNT_ID, finalAccountId);
        }
                 public String getFinalAccountId(){
                 return super.getValueAsString( FINAL_ACCOUNT_ID);
        }
 // 组织id
                  public void setPartyOrgId(String partyOrgId){
                 super.setValue(PARTY_ORG_ID, partyOrgId);
        }
                 public String getPartyOrgId(){
                 return super.getValueAsString( PARTY_ORG_ID);
        }
 // 年度
                  public void setYear(String year){
                 // The year is kept as a String, so callers must pass the same text form that
                 // ZtFinalAccountQuery compares for equality.
                 super.setValue(YEAR, year);
        }
                 public String getYear(){
                 return super.getValueAsString( YEAR);
        }
 // 录入时间
                  public void setInputTime(Date inputTime){
                 super.setValue(INPUT_TIME, inputTime);
        }
                 public Date getInputTime(){
                 // The value is read through getValueAsDate, so a value that arrived through the
                 // Map constructor rather than setInputTime relies on that method's conversion.
                 return super.getValueAsDate( INPUT_TIME);
        }
 // 收入合计金额
                  public void setTotalIncomeAmount(Double totalIncomeAmount){
                 // Amounts are boxed Doubles, and ZtFinalAccountQuery filters every amount column
                 // with EQUALS, so they act as filters only as exact values.
                 super.setValue(TOTAL_INCOME_AMOUNT, totalIncomeAmount);
        }
                 public Double getTotalIncomeAmount(){
                 return super.getValueAsDouble( TOTAL_INCOME_AMOUNT);
        }
 // 支出合计金额
                  public void setTotalPayAmount(Double totalPayAmount){
                 super.setValue(TOTAL_PAY_AMOUNT, totalPayAmount);
        }
                 public Double getTotalPayAmount(){
                 return super.getValueAsDouble( TOTAL_PAY_AMOUNT);
        }
 // 年度结余
                  public void setYearBalance(Double yearBalance){
                 super.setValue(YEAR_BALANCE, yearBalance);
        }
                 public Double getYearBalance(){
                 return super.getValueAsDouble( YEAR_BALANCE);
        }
 // 上年结余
                  public void setLastYearBalance(Double lastYearBalance){
                 // The last-year, yearly and rolling balances are separate keys, and nothing here
                 // computes one from another, so callers must set each one.
                 super.setValue(LAST_YEAR_BALANCE, lastYearBalance);
        }
                 public Double getLastYearBalance(){
                 return super.getValueAsDouble( LAST_YEAR_BALANCE);
        }
 // 回收投资额
                  public void setRecoveryInvestment(Double recoveryInvestment){
                 super.setValue(RECOVERY_INVESTMENT, recoveryInvestment);
        }
                 public Double getRecoveryInvestment(){
                 return super.getValueAsDouble( RECOVERY_INVESTMENT);
        }
 // 国库券
                  public void setTreasuryBonds(Double treasuryBonds){
                 super.setValue(TREASURY_BONDS, treasuryBonds);
        }
                 public Double getTreasuryBonds(){
                 return super.getValueAsDouble( TREASURY_BONDS);
        }
 // 滚存结余
                  public void setRollBalance(Double rollBalance){
                 super.setValue(ROLL_BALANCE, rollBalance);
        }
                 public Double getRollBalance(){
                 return super.getValueAsDouble( ROLL_BALANCE);
        }
 // 创建时间
                  public void setCreateTime(Date createTime){
                 super.setValue(CREATE_TIME, createTime);
        }
                 public Date getCreateTime(){
                 // This works like getInputTime and depends on getValueAsDate for any value that
                 // was not stored as a Date.
                 return super.getValueAsDate( CREATE_TIME);
        }
 // 创建人id
                  public void setCreateUserId(String createUserId){
                 // The creator id and name are separate keys, and nothing here keeps them in step.
                 super.setValue(CREATE_USER_ID, createUserId);
        }
                 public String getCreateUserId(){
                 return super.getValueAsString( CREATE_USER_ID);
        }
 // 创建人姓名
                  public void setCreateUserName(String createUserName){
                 super.setValue(CREATE_USER_NAME, createUserName);
        }
                 public String getCreateUserName(){
                 return super.getValueAsString( CREATE_USER_NAME);
        }
        }
