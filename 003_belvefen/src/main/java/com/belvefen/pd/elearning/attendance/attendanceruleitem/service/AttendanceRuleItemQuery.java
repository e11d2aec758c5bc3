/*
 * Carries the filters that the rule item lists are searched by, on top of what Query provides.
 * These are a name, an exact rule date or a range given as start and end strings, the owning rule,
 * the enabled flag, an object and a user. It only holds values; how each one is matched is up to
 * the code that reads it.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;

/**
 * Search fields of the rule item lists; searchRuleDateNull "true" also takes items with no rule date.
 */
public class AttendanceRuleItemQuery<T> extends Query<T> {
    private String searchRuleItemName;
    private Date searchRuleDate;
    private String searchRuleDateNull;
    private String searchAttendanceRuleID;
    /**
     * Takes the values AttendanceRuleItem uses, 1 for enabled and 2 for disabled, so 0 matches
     * neither.
     */
    private Integer searchIsEnable;
    private String searchObjectID;
    private String searchUserID;
    /**
     * The range bounds are strings, not Dates like searchRuleDate. They reach the reader unparsed,
     * in whatever format the caller sent.
     */
    private String searchRuleDateStart;
    private String searchRuleDateEnd;

    public String getSearchRuleItemName() {
        return searchRuleItemName;
    }

    public void setSearchRuleItemName(String searchRuleItemName) {
        this.searchRuleItemName = searchRuleItemName;
    }

    public Date getSearchRuleDate() {
        return searchRuleDate;
    }

    public void setSearchRuleDate(Date searchRuleDate) {
        this.searchRuleDate = searchRuleDate;
    }

    public String getSearchRuleDateNull() {
        return searchRuleDateNull;
    }

    public void setSearchRuleDateNull(String searchRuleDateNull) {
        this.searchRuleDateNull = searchRuleDateNull;
    }

    public String getSearchAttendanceRuleID() {
        return searchAttendanceRuleID;
    }

    public void setSearchAttendanceRuleID(String searchAttendanceRuleID) {
        this.searchAttendanceRuleID = searchAttendanceRuleID;
    }

    public Integer getSearchIsEnable() {
        return searchIsEnable;
    }

    public void setSearchIsEnable(Integer searchIsEnable) {
        this.searchIsEnable = searchIsEnable;
    }

    public String getSearchObjectID() {
        return searchObjectID;
    }

    public void setSearchObjectID(String searchObjectID) {
        this.searchObjectID = searchObjectID;
    }

    public String getSearchUserID() {
        return searchUserID;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserID = searchUserID;
    }

    public String getSearchRuleDateStart() {
        return searchRuleDateStart;
    }

    public void setSearchRuleDateStart(String searchRuleDateStart) {
        this.searchRuleDateStart = searchRuleDateStart;
    }

    public String getSearchRuleDateEnd() {
        return searchRuleDateEnd;
    }

    public void setSearchRuleDateEnd(String searchRuleDateEnd) {
        this.searchRuleDateEnd = searchRuleDateEnd;
    }
}
