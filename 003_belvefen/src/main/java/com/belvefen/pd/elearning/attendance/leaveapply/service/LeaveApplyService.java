package com.belvefen.pd.elearning.attendance.leaveapply.service;

import java.util.List;

/**
 * Request operations; updateUserApply and getNextRole add to the plain CRUD.
 */
public interface LeaveApplyService {
	
	/**
     * 新增请假申请
     * @param leaveApply
     */
    public void addLeaveApply(LeaveApply leaveApply);
    
    /**
     * 更新请假申请
     * @param leaveApply
     */
    public void updateLeaveApply(LeaveApply leaveApply);
    
    /**
     * 删除请假申请
     * @param leaveApplyID
     */
    public void deleteLeaveApply(String[] leaveApplyID);
    
    /**
     * 查询请假申请
     * @param leaveApplyID
     * @return
     */
    public LeaveApply getLeaveApply(String leaveApplyID);
    
    /**
     * 查询请假申请列表
     * @param query
     * @return
     */
    public List<LeaveApply> listLeaveApply(LeaveApplyQuery query);


    /**
     * Counterpart of LeaveApplyDao.updateUserApply.
     */
    public void updateUserApply(LeaveApply leaveApply);

    /**
     * 根据当前角色,组织名称,请假类型,获取下一阶段角色
     * @param currentRoleLevel  当前角色
     * @param organizationName  组织名称
     * @param leaveType     请假类型
     * @return
     */
    String getNextRole(String currentRoleLevel, String organizationName, String leaveType);


}
