/*
 * MyBatis mapper for rule-to-user assignment rows. Each method is bound to a mapped SQL statement
 * under the same name. The @Param names "ids", "ruleID" and "query" are the names those statements
 * use to read the arguments.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleuser.dao;

import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUser;
import com.belvefen.pd.elearning.attendance.attendanceruleuser.service.AttendanceRuleUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AttendanceRuleUserDao {

    public void addAttendanceRuleUser(AttendanceRuleUser attendanceRuleUser);

    public void updateAttendanceRuleUser(AttendanceRuleUser attendanceRuleUser);

    /**
     * MyBatis returns the affected row count for a delete statement. The service layer drops this
     * count.
     */
    public int deleteAttendanceRuleUser(@Param("ids") String[] ids);

    public AttendanceRuleUser getAttendanceRuleUser(String attendanceRuleUserID);

    public List<AttendanceRuleUser> listAttendanceRuleUser(@Param("query") AttendanceRuleUserQuery query);

    /**
     * Removes only the given users' assignments to one rule, so other rules keep those users.
     */
    int deleteByUserIDs(@Param("ids") String[] ids, @Param("ruleID") String ruleID);
}
