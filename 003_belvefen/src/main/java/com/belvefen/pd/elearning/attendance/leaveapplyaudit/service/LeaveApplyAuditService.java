package com.belvefen.pd.elearning.attendance.leaveapplyaudit.service;

import java.util.List;

/**
 * Service layer over LeaveApplyAuditDao. The implementation passes every call straight through.
 */
public interface LeaveApplyAuditService {
	
	/**
	 * 添加请假申请信息审核
	*
	* @param leaveApplyAudit
	* @return void
	 */
	void addLeaveApplyAudit(LeaveApplyAudit leaveApplyAudit);
	
	/**
	 * 按主键编辑请假申请信息审核
	 * @param leaveApplyAudit
	 */
	void updateLeaveApplyAudit(LeaveApplyAudit leaveApplyAudit);
	
	/**
	 * 按主键删除
	 * @param id
	 */
	void deleteLeaveApplyAudit(String[] id);
	
	LeaveApplyAudit getLeaveApplyAudit(String id);
	
	/**
	 * 查询请假信息
	*
	* @param query
	* @return List<LeaveApplyAudit>
	 */
	List<LeaveApplyAudit> listLeaveApplyAudit(LeaveApplyAuditQuery query);

	
}
