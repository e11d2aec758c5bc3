/*
 * A MyBatis mapper that persists attendance rules and, separately, their conditions. The @Param
 * names are the ones the mapped SQL refers to.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.dao;

import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleConditionBean;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AttendanceRuleDao {
    
    public void addAttendanceRule(AttendanceRule attendanceRule);
    
    public void updateAttendanceRule(AttendanceRule attendanceRule);
    
    /**
     * Returns the affected row count for the given rule IDs.
     */
    public int deleteAttendanceRule(@Param("ids")String[] ids);
    
    public AttendanceRule getAttendanceRule(String attendanceRuleID);
    
    public List<AttendanceRule> listAttendanceRule(@Param("query")AttendanceRuleQuery query);
    
    /**
     * Stores one condition under the given rule ID. Conditions are written row by row, apart from
     * the rule itself.
     */
    public void addAttendanceRuleCondition(@Param("condition")AttendanceRuleConditionBean condition,@Param("attendanceRuleID")String attendanceRuleID);
    
    public void deleteAttendanceRuleConditions(@Param("attendanceRuleID")String attendanceRuleID);
    
    public List<AttendanceRuleConditionBean> findConditions(String attendanceRuleID);
    
}
