package com.belvefen.pd.elearning.attendance.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the attendance calculation (prefix "attendance"): attendanceType 1 counts only the
 * sign-in flows of the rule item being settled.
 */
@Component
@ConfigurationProperties(prefix = "attendance")
public class AttendanceProperties {

    private Integer attendanceType;

    public Integer getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(Integer attendanceType) {
        this.attendanceType = attendanceType;
    }
}
