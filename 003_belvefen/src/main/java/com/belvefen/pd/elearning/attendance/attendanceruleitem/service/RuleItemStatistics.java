/*
 * Holds the attendance figures of one rule item as a mutable bean with a getter and setter per
 * field and no logic between them, so each value is exactly what the last setter call wrote. The
 * four counts are boxed Integers, so a count that was never filled reads as null rather than 0,
 * and any arithmetic on them has to guard against null before unboxing.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.service;

import java.util.Date;

/**
 * One rule item of an object with its counts of expected, signed-in and absent users.
 */
public class RuleItemStatistics {
    /**
     * Same key name as in RuleItemUser, so per-user rows can be grouped under these figures by
     * matching it.
     */
    private String attendanceRuleItemID;
    private String ruleItemName;
    /**
     * Dates are held by reference: each getter returns the very Date object its setter received,
     * so mutating that object elsewhere changes this bean too.
     */
    private Date ruleDate;
    private Date trainingStartDate;
    private Date trainingEndDate;
    private String timeSlot;
    private String ruleDescribe;
    /**
     * No setter checks that signinNum, leaveNum and absenceNum stay within userNum or add up to
     * it.
     */
    private Integer userNum;
    private Integer signinNum;
    private Integer leaveNum;
    private Integer absenceNum;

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

    public Date getTrainingStartDate() {
        return trainingStartDate;
    }

    public void setTrainingStartDate(Date trainingStartDate) {
        this.trainingStartDate = trainingStartDate;
    }

    public Date getTrainingEndDate() {
        return trainingEndDate;
    }

    public void setTrainingEndDate(Date trainingEndDate) {
        this.trainingEndDate = trainingEndDate;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getRuleDescribe() {
        return ruleDescribe;
    }

    public void setRuleDescribe(String ruleDescribe) {
        this.ruleDescribe = ruleDescribe;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public Integer getSigninNum() {
        return signinNum;
    }

    public void setSigninNum(Integer signinNum) {
        this.signinNum = signinNum;
    }

    public Integer getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(Integer leaveNum) {
        this.leaveNum = leaveNum;
    }

    public Integer getAbsenceNum() {
        return absenceNum;
    }

    public void setAbsenceNum(Integer absenceNum) {
        this.absenceNum = absenceNum;
    }
}
