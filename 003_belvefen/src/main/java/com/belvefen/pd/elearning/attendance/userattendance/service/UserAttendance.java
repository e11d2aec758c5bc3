/*
 * Plain bean for one user's attendance against one rule item, carrying sign-in, sign-out and leave
 * data plus user profile fields for display. It holds no logic, and no setter enforces the integer
 * codes declared at the top.
 */
package com.belvefen.pd.elearning.attendance.userattendance.service;

import java.util.Date;

public class UserAttendance {

    /**
     * Attendance outcome codes 1 to 6. The combined late-and-early-leave case has its own code 4
     * rather than being derived from codes 2 and 3.
     */
    public static final Integer ATTENDANCE_STATE_FULL = 1;//全勤
    public static final Integer ATTENDANCE_STATE_LATE = 2;//迟到
    public static final Integer ATTENDANCE_STATE_LEAVE_EARLY = 3;//早退
    public static final Integer ATTENDANCE_STATE_LATE_AND_LEAVE_EARLY = 4;//迟到早退
    public static final Integer ATTENDANCE_STATE_ABSENCE = 5;//缺勤
    public static final Integer ATTENDANCE_STATE_LEAVE = 6;//请假

    /**
     * Yes/no codes: no is 2, not 0, so a zero or null value matches neither.
     */
    public static final Integer STATE_YES = 1;
    public static final Integer STATE_NO = 2;

    private String userAttendanceID;
    private String attendanceRuleItemID;
    private String userID;
    /**
     * Boxed Integer fields such as this one can stay null until a value is set, which a primitive
     * int could not express.
     */
    private Integer attendanceState;
    private Integer signinState;
    /**
     * Date fields hold the caller's Date object itself, not a copy, so changing that object later
     * changes this record.
     */
    private Date signinTime;

    private Integer signoutState;
    private Date signoutTime;
    private Integer leaveState;
    private String lateReason;
    private String earlyLeaveReason;
    private Date attendanceReckonTime;
    private String attendanceRuleUserID;

    /** 姓名*/
    private String name;
    /** 登录名*/
    private String userName;
    /** 所属单位机构Name*/
    private String organizationName;
    /**手机号码*/
    private String mobileNumber;
    /**职务*/
    private String position;
    /**职务类别*/
    private String positionClass;

    /**
     * The profile accessors below simply read and write fields; no lookup of the user happens
     * here.
     */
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

    /**
     * The record accessors from here on store and return values unchanged, with no null or range
     * checks.
     */
    public void setUserAttendanceID(String userAttendanceID) {
        this.userAttendanceID = userAttendanceID;
    }

    public String getUserAttendanceID() {
        return userAttendanceID;
    }

    public void setAttendanceRuleItemID(String attendanceRuleItemID) {
        this.attendanceRuleItemID = attendanceRuleItemID;
    }

    public String getAttendanceRuleItemID() {
        return attendanceRuleItemID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Any Integer is accepted, including null and values outside the attendance state codes.
     */
    public void setAttendanceState(Integer attendanceState) {
        this.attendanceState = attendanceState;
    }

    public Integer getAttendanceState() {
        return attendanceState;
    }

    public void setSigninState(Integer signinState) {
        this.signinState = signinState;
    }

    public Integer getSigninState() {
        return signinState;
    }

    /**
     * Keeps the given Date reference, so a caller reusing one Date for several records would share
     * it across all of them.
     */
    public void setSigninTime(Date signinTime) {
        this.signinTime = signinTime;
    }

    public Date getSigninTime() {
        return signinTime;
    }

    public void setSignoutState(Integer signoutState) {
        this.signoutState = signoutState;
    }

    public Integer getSignoutState() {
        return signoutState;
    }

    public void setSignoutTime(Date signoutTime) {
        this.signoutTime = signoutTime;
    }

    public Date getSignoutTime() {
        return signoutTime;
    }

    public void setLeaveState(Integer leaveState) {
        this.leaveState = leaveState;
    }

    public Integer getLeaveState() {
        return leaveState;
    }

    public void setLateReason(String lateReason) {
        this.lateReason = lateReason;
    }

    public String getLateReason() {
        return lateReason;
    }

    public void setEarlyLeaveReason(String earlyLeaveReason) {
        this.earlyLeaveReason = earlyLeaveReason;
    }

    public String getEarlyLeaveReason() {
        return earlyLeaveReason;
    }

    /**
     * Like the other time setters, accepts null and stores the reference as given.
     */
    public void setAttendanceReckonTime(Date attendanceReckonTime) {
        this.attendanceReckonTime = attendanceReckonTime;
    }

    public Date getAttendanceReckonTime() {
        return attendanceReckonTime;
    }

	/**
	 * Stores the id as given, with no check that it relates to the rule item id field.
	 */
	public void setAttendanceRuleUserID(String attendanceRuleUserID) {
		this.attendanceRuleUserID = attendanceRuleUserID;
	}

	public String getAttendanceRuleUserID() {
		return attendanceRuleUserID;
	}
    
}
