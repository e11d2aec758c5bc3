/*
 * Service contract for managing which users belong to an attendance rule. It covers single-row
 * create, read, update and delete, a search that takes a query object, and two bulk operations
 * keyed by user IDs.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleuser.service;

import java.util.List;

public interface AttendanceRuleUserService {

    public void addAttendanceRuleUser(AttendanceRuleUser attendanceRuleUser);

    public void updateAttendanceRuleUser(AttendanceRuleUser attendanceRuleUser);

    public void deleteAttendanceRuleUser(String[] attendanceRuleUserIDs);

    public AttendanceRuleUser getAttendanceRuleUser(String attendanceRuleUserID);

    public List<AttendanceRuleUser> listAttendanceRuleUser(AttendanceRuleUserQuery query);

    /**
     * Adds users in bulk. It reads the rule and user IDs from the query object rather than from
     * separate arguments.
     */
    public void batchAddSigninRuleUser(AttendanceRuleUserQuery query);

    int deleteByUserIDs(String[] ids, String ruleID);
}
