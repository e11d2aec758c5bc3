/*
 * Gathers the filter values for sign-in record searches. The service passes it unchanged to the
 * mapper, which binds it under the name query for both the full-record list and userFlowList. It
 * extends the shared Query base, typed to UserSigninFlow. Each filter is a plain nullable field
 * with no checks here; how the mapper's statements treat null or empty filters is decided there.
 */
package com.belvefen.pd.elearning.attendance.usersigninflow.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;

/**
 * 用户签到流水查询对象
 */
public class UserSigninFlowQuery extends Query<UserSigninFlow> {


    /**签到细则用户ID**/
    private String searchAttendanceRuleUserID;

    /**用户ID**/
    private String searchUserID;

    /**课程签到设置ID**/
    private String searchAttendanceRuleID;

    /***课程签到设置ID*/
    private String[] searchAttendanceRuleIDs;

    /**通用细则项**/
    private String searchAttendanceRuleItemID;
    /**签到时间**/
    private String searchSigninFlowDate;

    /**签到时间**/
    private Date searchSignFlowTime;

    /**
     * The sign-in date filter exists twice: as this text and as searchSignFlowTime, a Date. Each
     * is set on its own, and neither is derived from the other.
     */
    public String getSearchSigninFlowDate() {
        return searchSigninFlowDate;
    }

    public void setSearchSigninFlowDate(String searchSigninFlowDate) {
        this.searchSigninFlowDate = searchSigninFlowDate;
    }

    public String getSearchAttendanceRuleItemID() {
        return searchAttendanceRuleItemID;
    }

    public void setSearchAttendanceRuleItemID(String searchAttendanceRuleItemID) {
        this.searchAttendanceRuleItemID = searchAttendanceRuleItemID;
    }

    /**
     * The array is stored and returned by reference, so a caller that changes its elements after
     * setting it also changes the filter.
     */
    public String[] getSearchAttendanceRuleIDs() {
        return searchAttendanceRuleIDs;
    }

    public void setSearchAttendanceRuleIDs(String[] searchAttendanceRuleIDs) {
        this.searchAttendanceRuleIDs = searchAttendanceRuleIDs;
    }



    public void setSearchAttendanceRuleUserID(String searchAttendanceRuleUserID){
        this.searchAttendanceRuleUserID = searchAttendanceRuleUserID;
    }

    public String getSearchAttendanceRuleUserID(){
        return searchAttendanceRuleUserID;
    }


    public void setSearchUserID(String searchUserID){
        this.searchUserID = searchUserID;
    }
    public String getSearchUserID(){
        return searchUserID;
    }


    public void setSearchAttendanceRuleID(String searchAttendanceRuleID){
        this.searchAttendanceRuleID = searchAttendanceRuleID;
    }
    public String getSearchAttendanceRuleID(){
        return searchAttendanceRuleID;
    }

    public Date getSearchSignFlowTime() {
        return searchSignFlowTime;
    }

    public void setSearchSignFlowTime(Date searchSignFlowTime) {
        this.searchSignFlowTime = searchSignFlowTime;
    }
}
