package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class UserAttendanceRate {

    private Double attendanceRate;
    private String userID;

    public Double getAttendanceRate() {
        return attendanceRate;
    }

    public void setAttendanceRate(Double attendanceRate) {
        this.attendanceRate = attendanceRate;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
