/*
 * Carries a lighter view of a sign-in record and is the row type that userFlowList returns from
 * the mapper. It has the record, user and rule identifiers, the time and the instruction. It has
 * none of the location, longitude, latitude or content fields that UserSigninFlow holds, so code
 * reading these rows can't get coordinates or content from them. Like UserSigninFlow, it is a
 * plain mutable bean with no checks.
 */
package com.belvefen.pd.elearning.attendance.usersigninflow.service;

import java.util.Date;

public class UserSigninFlowBean {

    /**用户签到流水ID**/
    private String userSigninFlowID;

    /**用户ID**/
    private String userID;

    /**签到时间**/
    private Date signinFlowTime;

    /**业务签到指令**/
    private String signinInstruction;

    /**课程签到设置ID**/
    private String attendanceRuleID;

    /**通用项目ID**/
    private String attendanceRuleItemID;

    /**签到细则用户ID**/
    private String attendanceRuleUserID;

    public String getAttendanceRuleUserID() {
        return attendanceRuleUserID;
    }

    public void setAttendanceRuleUserID(String attendanceRuleUserID) {
        this.attendanceRuleUserID = attendanceRuleUserID;
    }

    public String getAttendanceRuleItemID() {
        return attendanceRuleItemID;
    }

    public void setAttendanceRuleItemID(String attendanceRuleItemID) {
        this.attendanceRuleItemID = attendanceRuleItemID;
    }

    public String getUserSigninFlowID() {
        return userSigninFlowID;
    }

    public void setUserSigninFlowID(String userSigninFlowID) {
        this.userSigninFlowID = userSigninFlowID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns the same Date object that was set, not a copy, so a caller who changes it changes
     * the bean.
     */
    public Date getSigninFlowTime() {
        return signinFlowTime;
    }

    public void setSigninFlowTime(Date signinFlowTime) {
        this.signinFlowTime = signinFlowTime;
    }

    public String getSigninInstruction() {
        return signinInstruction;
    }

    public void setSigninInstruction(String signinInstruction) {
        this.signinInstruction = signinInstruction;
    }

    public String getAttendanceRuleID() {
        return attendanceRuleID;
    }

    public void setAttendanceRuleID(String attendanceRuleID) {
        this.attendanceRuleID = attendanceRuleID;
    }
}
