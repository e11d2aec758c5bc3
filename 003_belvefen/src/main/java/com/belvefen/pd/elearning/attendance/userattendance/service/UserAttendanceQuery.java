/*
 * Filter holder for listing user attendance records, passed to the mapper under the name query.
 * Each field is one criterion, and single-value and array forms exist side by side, such as one
 * user ID or many, or one rule item ID or many. It extends the shared Query base with the same
 * type parameter and adds no logic of its own.
 */
package com.belvefen.pd.elearning.attendance.userattendance.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * The type parameter T is only forwarded to Query; no field here uses it.
 */
public class UserAttendanceQuery<T> extends Query<T> {

    private String searchUserID;
    /**
     * Boxed Integers, so each state criterion can also be left null.
     */
    private Integer searchAttendanceState;
    private Integer searchSigninState;
    private Integer searchSignoutState;
    private Integer searchLeaveState;
    private String searchAttendanceRuleUserID;
    private String searchAttendanceRuleID;
    /**
     * Array criteria are kept by reference; the setters do not copy, so a caller editing its array
     * afterwards changes this query.
     */
    private String[] searchAttendanceRuleItemIDs;
    private String searchAttendanceRuleItemID;
    private String searchName;
    private String searchUserName;
    private String[] searchPositionClass;
    private String[] searchUserIDs;
    /**
     * The field and its accessors share the spelling Obect, which is the property name callers and
     * any mapping must use.
     */
    private String searchObectID;

    public String getSearchObectID() {
        return searchObectID;
    }

    public void setSearchObectID(String searchObectID) {
        this.searchObectID = searchObectID;
    }

    public String[] getSearchUserIDs() {
        return searchUserIDs;
    }

    /**
     * Stores the array reference as given; null and empty arrays are both accepted without change.
     */
    public void setSearchUserIDs(String[] searchUserIDs) {
        this.searchUserIDs = searchUserIDs;
    }

    public String getSearchAttendanceRuleItemID() {
        return searchAttendanceRuleItemID;
    }

    public void setSearchAttendanceRuleItemID(String searchAttendanceRuleItemID) {
        this.searchAttendanceRuleItemID = searchAttendanceRuleItemID;
    }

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

    /**
     * Accepts several position classes at once, unlike the name and user name filters, which each
     * take a single string.
     */
    public void setSearchPositionClass(String[] searchPositionClass) {
        this.searchPositionClass = searchPositionClass;
    }

    public String getSearchAttendanceRuleID() {
        return searchAttendanceRuleID;
    }

    public void setSearchAttendanceRuleID(String searchAttendanceRuleID) {
        this.searchAttendanceRuleID = searchAttendanceRuleID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchAttendanceState(Integer searchAttendanceState) {
        this.searchAttendanceState = searchAttendanceState;
    }

    public Integer getSearchAttendanceState() {
        return searchAttendanceState;
    }

    public void setSearchSigninState(Integer searchSigninState) {
        this.searchSigninState = searchSigninState;
    }

    public Integer getSearchSigninState() {
        return searchSigninState;
    }

    public void setSearchSignoutState(Integer searchSignoutState) {
        this.searchSignoutState = searchSignoutState;
    }

    public Integer getSearchSignoutState() {
        return searchSignoutState;
    }

    public void setSearchLeaveState(Integer searchLeaveState) {
        this.searchLeaveState = searchLeaveState;
    }

    public Integer getSearchLeaveState() {
        return searchLeaveState;
    }

    public void setSearchAttendanceRuleUserID(String searchAttendanceRuleUserID) {
        this.searchAttendanceRuleUserID = searchAttendanceRuleUserID;
    }

    public String getSearchAttendanceRuleUserID() {
        return searchAttendanceRuleUserID;
    }

    public String[] getSearchAttendanceRuleItemIDs() {
        return searchAttendanceRuleItemIDs;
    }

    /**
     * Sits alongside the single searchAttendanceRuleItemID; nothing here stops both from being set
     * at once.
     */
    public void setSearchAttendanceRuleItemIDs(String[] searchAttendanceRuleItemIDs) {
        this.searchAttendanceRuleItemIDs = searchAttendanceRuleItemIDs;
    }
}
