/*
 * Declares the operations on attendance rule items. It adds and updates them, deletes them by IDs
 * or by target and day, and fetches one by ID. It also lists them plain, by object, as per-item
 * statistics, as per-item users and as sign-in flows by course. Every list method takes
 * AttendanceRuleItemQuery as a raw type, so its type argument is unchecked.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.service;

import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;
import java.util.Date;
import java.util.List;

/**
 * Rule items (sign-in sessions) of attendance rules.
 */
public interface AttendanceRuleItemService {

    void addAttendanceRuleItem(AttendanceRuleItem attendanceRuleItem);

    void updateAttendanceRuleItem(AttendanceRuleItem attendanceRuleItem);

    void deleteAttendanceRuleItem(String[] attendanceRuleItemIds);

    AttendanceRuleItem getAttendanceRuleItem(String attendanceRuleItemId);

    List<AttendanceRuleItem> listAttendanceRuleItem(AttendanceRuleItemQuery query);

    List<AttendanceRuleItem> listAttendanceRuleItemByObjectID(AttendanceRuleItemQuery query);

    List<RuleItemStatistics> listAttendanceRuleItemStatistics(AttendanceRuleItemQuery query);

    List<RuleItemUser> listRuleItemUser(AttendanceRuleItemQuery query);

    int deleteAttendanceRuleItemByDay(String targetID, Date day);

    List<UserSigninFlow> listAttendanceByCourse(AttendanceRuleItemQuery query);
}
