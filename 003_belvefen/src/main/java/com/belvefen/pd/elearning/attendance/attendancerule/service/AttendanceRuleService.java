/*
 * Manages attendance rules. The factory relies on getAttendanceRule to return a rule with its
 * conditions filled in.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.service;

import java.util.List;

public interface AttendanceRuleService {
    
    public void addAttendanceRule(AttendanceRule attendanceRule);
    
    public void updateAttendanceRule(AttendanceRule attendanceRule);
    
    public void deleteAttendanceRule(String[] ids);
    
    public AttendanceRule getAttendanceRule(String attendanceRuleID);
    
    public List<AttendanceRule> listAttendanceRule(AttendanceRuleQuery query);
    
}
