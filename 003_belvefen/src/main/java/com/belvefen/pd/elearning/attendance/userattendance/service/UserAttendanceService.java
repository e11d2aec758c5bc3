/*
 * Service contract for user attendance: CRUD on records, lookups by user and rule item, per-class
 * attendance rates, and batch calculation over rule items for a given day.
 */
package com.belvefen.pd.elearning.attendance.userattendance.service;

import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;

import java.util.Calendar;
import java.util.List;

public interface UserAttendanceService {
	
	void addUserAttendance(UserAttendance userAttendance);

	void updateUserAttendance(UserAttendance userAttendance);
	
	void deleteUserAttendance(String[] ids);
	
	UserAttendance getUserAttendance(String userAttendanceID);
	
	List<UserAttendance> listUserAttendance(UserAttendanceQuery query);

	/**
	 * AttendanceJob calls this with its rule items and a calendar already moved back one day.
	 */
	void automaticCalculation(List<AttendanceRuleItem> ruleItemList, Calendar calendar);

	void automaticCalculation2(List<AttendanceRuleItem> ruleItemList, Calendar calendar);

	public UserAttendance getDetailByUserIDItemID(String userID, String itemID);

	/**
	 * @description 查询班级的用户出勤率
	 * @param classID 班级id
	 */
	List<UserAttendanceRate> getAttendanceRateByClass(String classID);
}
