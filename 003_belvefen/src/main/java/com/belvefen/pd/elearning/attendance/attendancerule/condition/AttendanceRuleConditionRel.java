/*
 * How one condition's result joins the next in RuleExecutor.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.condition;

public enum  AttendanceRuleConditionRel {
	

	AND,OR
}
