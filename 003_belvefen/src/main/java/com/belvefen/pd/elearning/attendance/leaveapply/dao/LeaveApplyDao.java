/*
 * MyBatis mapper for leave application records. Insert and update take a whole LeaveApply. Delete
 * takes an array of IDs bound under the name "ids" and returns the affected row count. The list
 * method binds its LeaveApplyQuery under "query", so the mapped statements reach filter fields
 * through that prefix.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.dao;

import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LeaveApplyDao {

  /**
   * 新增请假申请
   *
   * @param leaveApply
   */
  public void addLeaveApply(LeaveApply leaveApply);

  /**
   * 更新请假申请
   *
   * @param leaveApply
   */
  public void updateLeaveApply(LeaveApply leaveApply);

  /**
   * 删除请假申请
   *
   * @param leaveApplyID
   */
  public int deleteLeaveApply(@Param("ids") String[] leaveApplyID);

  /**
   * 查询请假申请
   *
   * @param leaveApplyID
   * @return
   */
  public LeaveApply getLeaveApply(String leaveApplyID);

  /**
   * 查询请假申请列表
   *
   * @param query
   * @return
   */
  public List<LeaveApply> listLeaveApply(@Param("query") LeaveApplyQuery query);

  /**
   * Takes the whole record, like updateLeaveApply, and returns nothing to show whether a row
   * changed.
   */
  public void updateUserApply(LeaveApply leaveApply);

}
