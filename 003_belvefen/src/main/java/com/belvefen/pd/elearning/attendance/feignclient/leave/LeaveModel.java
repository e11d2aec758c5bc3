package com.belvefen.pd.elearning.attendance.feignclient.leave;

import java.util.Date;

/**
 * A granted leave as listed by the leave service.
 */
public class LeaveModel {
    private String leaveID;
    private String leaveUserID;
    private String leaveUserName;
    private Date leaveStartTime;
    private Date leaveEndTime;

    public String getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(String leaveID) {
        this.leaveID = leaveID;
    }

    public String getLeaveUserID() {
        return leaveUserID;
    }

    public void setLeaveUserID(String leaveUserID) {
        this.leaveUserID = leaveUserID;
    }

    public String getLeaveUserName() {
        return leaveUserName;
    }

    public void setLeaveUserName(String leaveUserName) {
        this.leaveUserName = leaveUserName;
    }

    public Date getLeaveStartTime() {
        return leaveStartTime;
    }

    public void setLeaveStartTime(Date leaveStartTime) {
        this.leaveStartTime = leaveStartTime;
    }

    public Date getLeaveEndTime() {
        return leaveEndTime;
    }

    public void setLeaveEndTime(Date leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
    }
}
