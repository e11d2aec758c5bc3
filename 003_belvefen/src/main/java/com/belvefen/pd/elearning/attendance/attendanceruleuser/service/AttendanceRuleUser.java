/*
 * Represents a user's membership of one attendance rule. attendanceRuleUserID, attendanceRuleID,
 * userID and addTime describe the binding itself, while name, userName, organizationName,
 * mobileNumber, position and positionClass are descriptive fields set onto it. All accessors only
 * store and return, so the descriptive fields stay null until a caller sets them.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleuser.service;

import java.util.Date;

/**
 * A user bound to an attendance rule; the user's name and organisation are filled from the user service.
 */
public class AttendanceRuleUser {
    /**
     * Key of the binding itself rather than of the person: userID names the person and
     * attendanceRuleID names the rule.
     */
    private String attendanceRuleUserID;
    private String attendanceRuleID;
    private String userID;
    private Date addTime;
    /**
     * name and userName are separate fields. Together with organizationName, mobileNumber,
     * position and positionClass they line up with the fields of the same names in UserOrgInfo,
     * which is the shape they are copied from.
     */
    private String name;
    private String userName;
    private String organizationName;
    private String mobileNumber;
    private String position;
    private String positionClass;

    public String getAttendanceRuleUserID() {
        return attendanceRuleUserID;
    }

    public void setAttendanceRuleUserID(String attendanceRuleUserID) {
        this.attendanceRuleUserID = attendanceRuleUserID;
    }

    public String getAttendanceRuleID() {
        return attendanceRuleID;
    }

    public void setAttendanceRuleID(String attendanceRuleID) {
        this.attendanceRuleID = attendanceRuleID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionClass() {
        return positionClass;
    }

    public void setPositionClass(String positionClass) {
        this.positionClass = positionClass;
    }
}
