package com.belvefen.pd.elearning.attendance.userattendance.service;

/**
 * A user's attendance rate in one class: attended rule items over all rule items, in percent.
 */
public class UserAttendanceRate {
    private String userID;
    private Double attendanceRate;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Double getAttendanceRate() {
        return attendanceRate;
    }

    public void setAttendanceRate(Double attendanceRate) {
        this.attendanceRate = attendanceRate;
    }
}
