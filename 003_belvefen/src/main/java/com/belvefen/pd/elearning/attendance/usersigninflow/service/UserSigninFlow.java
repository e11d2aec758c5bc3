/*
 * Holds one user sign-in record as a plain mutable bean: who signed in, when and where, under
 * which rule, rule item and rule-user entry, and an optional free-text content.
 * UserSigninFlowServiceImpl hands the whole object to the mapper's insert and update calls. After
 * the insert, if userContent is non-empty, it reads userSigninFlowID back from this object to
 * store the content as a separate detail entry. No setter checks or copies its argument, so any
 * field may be null.
 */
package com.belvefen.pd.elearning.attendance.usersigninflow.service;

import java.util.Date;

/**
 * 用户签到流水
 */
public class UserSigninFlow{

    public String getAttendanceRuleItemID() {
        return attendanceRuleItemID;
    }

    public void setAttendanceRuleItemID(String attendanceRuleItemID) {
        this.attendanceRuleItemID = attendanceRuleItemID;
    }

    /**签到细则用户ID*/
    private String attendanceRuleUserID;

    /**用户签到流水ID**/
    private String userSigninFlowID;

    /**用户ID**/
    private String userID;

    /**签到时间**/
    private Date signinFlowTime;

    /**位置**/
    private String location;

    /**经度**/
    private String longitude;

    /**纬度**/
    private String latitude;

    /**业务签到指令**/
    private String signinInstruction;

    /**课程签到设置ID**/
    private String attendanceRuleID;

    /**通用细则项**/
    private String attendanceRuleItemID;
    /*内容**/
    private String userContent;

    public void setAttendanceRuleUserID(String attendanceRuleUserID){
        this.attendanceRuleUserID = attendanceRuleUserID;
    }

    public String getAttendanceRuleUserID(){
        return attendanceRuleUserID;
    }


    public void setUserSigninFlowID(String userSigninFlowID){
        this.userSigninFlowID = userSigninFlowID;
    }

    public String getUserSigninFlowID(){
        return userSigninFlowID;
    }


    public void setUserID(String userID){
        this.userID = userID;
    }

    public String getUserID(){
        return userID;
    }


    /**
     * The Date is kept by reference, so changing it after this call also changes this record's
     * time.
     */
    public void setSigninFlowTime(Date signinFlowTime){
        this.signinFlowTime = signinFlowTime;
    }

    public Date getSigninFlowTime(){
        return signinFlowTime;
    }


    public void setLocation(String location){
        this.location = location;
    }

    public String getLocation(){
        return location;
    }


    /**
     * Coordinates stay as strings and are not parsed or range-checked here.
     */
    public void setLongitude(String longitude){
        this.longitude = longitude;
    }

    public String getLongitude(){
        return longitude;
    }


    public void setLatitude(String latitude){
        this.latitude = latitude;
    }

    public String getLatitude(){
        return latitude;
    }


    public void setAttendanceRuleID(String attendanceRuleID){
        this.attendanceRuleID = attendanceRuleID;
    }

    public String getAttendanceRuleID(){
        return attendanceRuleID;
    }

    public String getSigninInstruction() {
        return signinInstruction;
    }

    public void setSigninInstruction(String signinInstruction) {
        this.signinInstruction = signinInstruction;
    }

    /**
     * The service reads this right after the main insert. Null or empty means no detail entry is
     * written; any other text, even a single space, is written.
     */
    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }
}
