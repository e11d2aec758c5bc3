/*
 * Spring service implementing LeaveApplyAuditService by forwarding each call unchanged to the
 * injected mapper, with no validation, transactions or mapping of its own.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.impl;

import com.belvefen.pd.elearning.attendance.leaveapplyaudit.dao.LeaveApplyAuditDao;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAudit;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditQuery;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeaveApplyAuditServiceImpl implements LeaveApplyAuditService {
	
	/**
	 * Field-injected by Spring; if the class is built with new, this stays null and every method
	 * throws NullPointerException.
	 */
	@Autowired
	private LeaveApplyAuditDao leaveApplyAuditDao;

	@Override
	public void addLeaveApplyAudit(LeaveApplyAudit leaveApplyAudit) {
		leaveApplyAuditDao.addLeaveApplyAudit(leaveApplyAudit);
		
	}

	@Override
	public void updateLeaveApplyAudit(LeaveApplyAudit leaveApplyAudit) {
		leaveApplyAuditDao.updateLeaveApplyAudit(leaveApplyAudit);
	}

	/**
	 * The mapper returns the number of deleted rows, but that count is discarded here, so callers
	 * cannot tell whether any id matched.
	 */
	@Override
	public void deleteLeaveApplyAudit(String[] id) {
		leaveApplyAuditDao.deleteLeaveApplyAudit(id);
	}

	@Override
	public LeaveApplyAudit getLeaveApplyAudit(String id) {
		return leaveApplyAuditDao.getLeaveApplyAudit(id);
	}

	@Override
	public List<LeaveApplyAudit> listLeaveApplyAudit(LeaveApplyAuditQuery query) {
		return leaveApplyAuditDao.listLeaveApplyAudit(query);
	}

}
