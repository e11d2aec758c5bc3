/*
 * Spring service for attendance rule items that forwards each operation (adding, updating,
 * deleting, listing items, their statistics, their users and course sign-in flows) straight to one
 * injected AttendanceRuleItemDao. No method adds checks, conversions or state of its own, so
 * argument handling, empty results and failures all come from the DAO.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.service.impl;

import com.belvefen.pd.elearning.attendance.attendanceruleitem.dao.AttendanceRuleItemDao;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemService;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.RuleItemStatistics;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.RuleItemUser;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean so callers can inject it through the AttendanceRuleItemService
 * interface.
 */
@Service
public class AttendanceRuleItemServiceImpl implements AttendanceRuleItemService {
	
	/**
	 * Filled by field injection after construction; an instance made with new outside Spring keeps
	 * this null.
	 */
	@Autowired
	private AttendanceRuleItemDao attendanceRuleItemDao;

	@Override
	public void addAttendanceRuleItem(AttendanceRuleItem attendanceRuleItem) {
		attendanceRuleItemDao.addAttendanceRuleItem(attendanceRuleItem);
	}

	@Override
	public void updateAttendanceRuleItem(AttendanceRuleItem attendanceRuleItem) {
		attendanceRuleItemDao.updateAttendanceRuleItem(attendanceRuleItem);
	}

	@Override
	public void deleteAttendanceRuleItem(String[] attendanceRuleItemIds) {
		// The whole id array goes to the DAO in one call, with no per-id loop or null check here.
		attendanceRuleItemDao.deleteAttendanceRuleItem(attendanceRuleItemIds);
	}

	@Override
	public AttendanceRuleItem getAttendanceRuleItem(String attendanceRuleItemId) {
		return attendanceRuleItemDao.getAttendanceRuleItem(attendanceRuleItemId);
	}

	@Override
	public List<AttendanceRuleItem> listAttendanceRuleItem(AttendanceRuleItemQuery query) {
		return attendanceRuleItemDao.listAttendanceRuleItem(query);
	}

	@Override
	public List<AttendanceRuleItem> listAttendanceRuleItemByObjectID(AttendanceRuleItemQuery query) {
		return attendanceRuleItemDao.listAttendanceRuleItemByObjectID(query);
	}

	@Override
	public List<RuleItemStatistics> listAttendanceRuleItemStatistics(AttendanceRuleItemQuery query) {
		return attendanceRuleItemDao.listAttendanceRuleItemStatistics(query);
	}

	@Override
	public List<RuleItemUser> listRuleItemUser(AttendanceRuleItemQuery query) {
		return attendanceRuleItemDao.listRuleItemUser(query);
	}
	@Override
	public int deleteAttendanceRuleItemByDay(String targetID,Date day) {
		// Returns the DAO's int result unchanged; targetID and day are passed on without checks.
		return attendanceRuleItemDao.deleteAttendanceRuleItemByDay(targetID,day);
	}

	@Override
	public List<UserSigninFlow> listAttendanceByCourse(AttendanceRuleItemQuery query) {
		// Returns UserSigninFlow records from the sign-in flow module, built by the rule-item DAO
		// from the query.
		return attendanceRuleItemDao.listAttendanceByCourse(query);
	}

}
