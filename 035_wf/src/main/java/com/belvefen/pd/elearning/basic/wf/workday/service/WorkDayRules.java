/*
 * Holds one rule row tied to a WorkDay through workDayID. The row has a type string, for which
 * YEAR and WEEK constants are given, and a value stored as text.
 */
package com.belvefen.pd.elearning.basic.wf.workday.service;

public class WorkDayRules {
  public static final String RULE_TYPE_YEAR = "YEAR";
  public static final String RULE_TYPE_WEEK = "WEEK";

  /**
   * Declaring the three-argument constructor removes Java's implicit default one, so this keeps
   * new WorkDayRules() available.
   */
  public WorkDayRules() {

  }

  /**
   * Leaves workDayRulesID null, which only its setter changes.
   */
  public WorkDayRules(String rulesType, String rulesValue, String workDayID) {
    this.rulesType = rulesType;
    this.rulesValue = rulesValue;
    this.workDayID = workDayID;
  }

  private String workDayRulesID;
  private String rulesType;
  private String rulesValue;
  private String workDayID;

  public String getWorkDayRulesID() {
    return workDayRulesID;
  }

  public void setWorkDayRulesID(String workDayRulesID) {
    this.workDayRulesID = workDayRulesID;
  }

  public String getRulesType() {
    return rulesType;
  }

  public void setRulesType(String rulesType) {
    this.rulesType = rulesType;
  }

  public String getRulesValue() {
    return rulesValue;
  }

  public void setRulesValue(String rulesValue) {
    this.rulesValue = rulesValue;
  }

  public String getWorkDayID() {
    return workDayID;
  }

  public void setWorkDayID(String workDayID) {
    this.workDayID = workDayID;
  }

}
