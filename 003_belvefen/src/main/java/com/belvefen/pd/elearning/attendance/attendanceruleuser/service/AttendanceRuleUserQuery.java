/*
 * Search criteria passed to the mapper's list statement as the "query" parameter. The service also
 * uses it as the input to batch assignment: searchAttendanceRuleID gives the target rule and
 * searchUserIDs gives the users to add. Every criterion starts as null. Its fields are plain
 * holders with getters and setters and no checks or defaults. The array fields are stored and
 * returned by reference, so later changes to the caller's array show through this object.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleuser.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

public class AttendanceRuleUserQuery<T> extends Query<T> {

    private String searchAttendanceRuleID;

    private String searchUserID;

    /**
     * Holds several user IDs to match. In batch assignment it is the list of users to add, one row
     * each.
     */
    private String[] searchUserIDs;

    /**
     * Start of an add-time range. It is paired with searchAddTimeEnd, and the class itself sets no
     * order or inclusiveness between the two.
     */
    private Date searchAddTimeStart;

    private Date searchAddTimeEnd;

    private String searchObjectID;

    private String searchName;//员工名称

    private String searchUserName;//员工名称

    /**
     * Holds several position class values at once. Nothing here checks them.
     */
    private String[] searchPositionClass;

    public String getSearchName() {
        return searchName;
    }
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
    public String getSearchUserName() {
        return searchUserName;
    }
    public void setSearchUserName(String searchUserName) {
        this.searchUserName = searchUserName;
    }
    public String[] getSearchPositionClass() {
        return searchPositionClass;
    }

    public void setSearchPositionClass(String[] searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    public void setSearchAttendanceRuleID(String searchAttendanceRuleID) {
        this.searchAttendanceRuleID = searchAttendanceRuleID;
    }

    public String getSearchAttendanceRuleID() {
        return searchAttendanceRuleID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchAddTimeStart(Date searchAddTimeStart) {
        this.searchAddTimeStart = searchAddTimeStart;
    }

    public Date getSearchAddTimeStart() {
        return searchAddTimeStart;
    }

    public void setSearchAddTimeEnd(Date searchAddTimeEnd) {
        this.searchAddTimeEnd = searchAddTimeEnd;
    }

    public Date getSearchAddTimeEnd() {
        return searchAddTimeEnd;
    }

    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    public void setSearchUserIDs(String[] searchUserIDs) {
        this.searchUserIDs = searchUserIDs;
    }

    public String getSearchObjectID() {
        return searchObjectID;
    }

    public void setSearchObjectID(String searchObjectID) {
        this.searchObjectID = searchObjectID;
    }
}
