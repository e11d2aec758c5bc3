/*
 * A check-in condition coded "wifi" that matches a submitted network name against the configured
 * text.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.condition.impl;

import com.belvefen.pd.elearning.attendance.attendancerule.condition.AttendanceRuleCondition;

import org.springframework.stereotype.Service;

@Service
public class WifiAttendanceRuleCondition implements AttendanceRuleCondition {

	@Override
	public String code() {
		return "wifi";
	}

	@Override
	public String name() {
		return "指定wifi";
	}

	@Override
	public int orderStrategy() {
		return 2;
	}

	@Override
	public boolean passed(String sysContent, String userContent) {
		if(sysContent==null||userContent==null||userContent.trim().isEmpty()) {
			return false;
		}
		// A case-insensitive substring test. For example, stored "OfficeNet;Lab" with submitted
		// "lab" passes. A null stored value, or a null or blank submission, fails.
		return sysContent.toUpperCase().contains(userContent.toUpperCase());
	}

}
