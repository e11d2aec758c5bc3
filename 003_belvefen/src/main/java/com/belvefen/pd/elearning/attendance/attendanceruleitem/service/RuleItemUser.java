/*
 * Pairs one user with one rule item and that user's attendance on it, as a mutable bean whose
 * accessors only store and return values. attendanceState is a boxed Integer with no constants
 * defined here, so the meaning of its values lies with whoever sets it, and null means it was
 * never set.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.service;

import java.util.Date;

/**
 * A user of a rule item with that user's attendance on it.
 */
public class RuleItemUser {
    /**
     * attendanceRuleItemID and ruleItemName repeat the rule item's identity on every row, so a
     * list of these can be grouped by item without a second lookup.
     */
    private String attendanceRuleItemID;
    private String ruleItemName;
    private Date ruleDate;
    private String attendanceRuleUserID;
    private String userID;
    private Integer attendanceState;
    /**
     * Sign-in and sign-out times are independent nullable Dates held by reference, and nothing
     * here keeps signinTime before signoutTime.
     */
    private Date signinTime;
    private Date signoutTime;

    public String getAttendanceRuleItemID() {
        return attendanceRuleItemID;
    }

    public void setAttendanceRuleItemID(String attendanceRuleItemID) {
        this.attendanceRuleItemID = attendanceRuleItemID;
    }

    public String getRuleItemName() {
        return ruleItemName;
    }

    public void setRuleItemName(String ruleItemName) {
        this.ruleItemName = ruleItemName;
    }

    public Date getRuleDate() {
        return ruleDate;
    }

    public void setRuleDate(Date ruleDate) {
        this.ruleDate = ruleDate;
    }

    public String getAttendanceRuleUserID() {
        return attendanceRuleUserID;
    }

    public void setAttendanceRuleUserID(String attendanceRuleUserID) {
        this.attendanceRuleUserID = attendanceRuleUserID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getAttendanceState() {
        return attendanceState;
    }

    public void setAttendanceState(Integer attendanceState) {
        this.attendanceState = attendanceState;
    }

    public Date getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(Date signinTime) {
        this.signinTime = signinTime;
    }

    public Date getSignoutTime() {
        return signoutTime;
    }

    public void setSignoutTime(Date signoutTime) {
        this.signoutTime = signoutTime;
    }
}
