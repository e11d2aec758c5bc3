/*
 * MyBatis mapper declaring the persistence operations on leave application audit records; the
 * implementation is generated at runtime, and the service layer forwards every call here. The
 * @Param names "ids" and "query" are the names under which the mapped statements see those
 * arguments.
 */
package com.belvefen.pd.elearning.attendance.leaveapplyaudit.dao;

import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAudit;
import com.belvefen.pd.elearning.attendance.leaveapplyaudit.service.LeaveApplyAuditQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LeaveApplyAuditDao {
	
	/**
	 * 添加请假申请信息审核
	*
	* @param leaveApplyAudit
	 */
	void addLeaveApplyAudit(LeaveApplyAudit leaveApplyAudit);
	
	/**
	 * 按主键编辑请假申请信息审核
	 * @param leaveApplyAudit
	 */
	void updateLeaveApplyAudit(LeaveApplyAudit leaveApplyAudit);
	
	/**
	 * 按主键删除
	 * @param ids
	 */
	int deleteLeaveApplyAudit(@Param("ids") String[] ids);
	
	/**
	 * Fetches one record by its key; the id is passed as the sole, unnamed parameter.
	 */
	LeaveApplyAudit getLeaveApplyAudit(String id);
	
	/**
	 * 查询请假信息
	*
	* @param query
	* @return List<LeaveApplyAudit>
	 */
	List<LeaveApplyAudit> listLeaveApplyAudit(@Param("query")LeaveApplyAuditQuery query);
	
}
