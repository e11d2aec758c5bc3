/*
 * Keeps attendance rules and their condition rows in step through the DAO, and attaches a QR code
 * obtained from the QR client using the rule's ID. Writes save the rule row first and then add or
 * replace its conditions. Reads fetch the rule and then load its conditions onto it, while listing
 * returns the DAO's rows unchanged.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.service.impl;

import com.belvefen.pd.elearning.attendance.attendancerule.dao.AttendanceRuleDao;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleConditionBean;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;
import com.belvefen.pd.elearning.attendance.feignclient.qrcode.QRFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AttendanceRuleServiceImpl implements AttendanceRuleService {

	@Autowired
	private AttendanceRuleDao attendanceRuleDao;

	@Autowired
	private QRFeignClient qrFeignClient;

	/**
	 * 新增考勤规则
	 */
	@Override
	public void addAttendanceRule(AttendanceRule attendanceRule) {
		attendanceRuleDao.addAttendanceRule(attendanceRule);
		// Runs after the insert, so the QR client receives whatever rule ID is on the object once
		// the DAO call returns; the file ID it returns is stored by a second update.
		String fileID = qrFeignClient.createQrCode(attendanceRule.getAttendanceRuleID());
		attendanceRule.setQrCode(fileID);
		attendanceRuleDao.updateAttendanceRule(attendanceRule);

		List<AttendanceRuleConditionBean> conditions = attendanceRule.getConditions();
		// A null or empty condition list adds nothing; each condition is saved against the rule's
		// ID.
		if (conditions != null && !conditions.isEmpty()) {
			conditions.forEach(c -> attendanceRuleDao.addAttendanceRuleCondition(c, attendanceRule.getAttendanceRuleID()));
		}
	}

	/**
	 * 修改考勤规则
	 */
	@Override
	public void updateAttendanceRule(AttendanceRule attendanceRule) {
		// A new QR code is requested on every update, and its file ID replaces the stored one.
		String fileID = qrFeignClient.createQrCode(attendanceRule.getAttendanceRuleID());
		attendanceRule.setQrCode(fileID);

		attendanceRuleDao.updateAttendanceRule(attendanceRule);
		List<AttendanceRuleConditionBean> conditions = attendanceRule.getConditions();
		// The delete comes before the null check, so sending null or an empty list clears every
		// stored condition for the rule; a non-empty list replaces them all.
		attendanceRuleDao.deleteAttendanceRuleConditions(attendanceRule.getAttendanceRuleID());
		if(conditions!=null && !conditions.isEmpty()) {
			conditions.forEach(c->attendanceRuleDao.addAttendanceRuleCondition(c, attendanceRule.getAttendanceRuleID()));
		}
	}

	/**
	 * 删除考勤规则
	 */
	@Override
	public void deleteAttendanceRule(String[] ids) {
		attendanceRuleDao.deleteAttendanceRule(ids);
	}

	/**
	 * 根据考勤规则ID获取考勤规则
	 */
	@Override
	public AttendanceRule getAttendanceRule(String attendanceRuleID) {
		AttendanceRule attendanceRule = attendanceRuleDao.getAttendanceRule(attendanceRuleID);
		// Conditions come from a separate DAO call and are set on the rule before it is returned.
		attendanceRule.setConditions(attendanceRuleDao.findConditions(attendanceRuleID));
		return attendanceRule;
	}

	/**
	 * 考勤规则查询列表
	 */
	@Override
	public List<AttendanceRule> listAttendanceRule(AttendanceRuleQuery query) {
		return attendanceRuleDao.listAttendanceRule(query);
	}
}
