/*
 * MyBatis mapper for granted leaves; LeaveServiceImpl hands each of its calls here unchanged.
 */
package com.belvefen.pd.elearning.attendance.leave.dao;

import com.belvefen.pd.elearning.attendance.leave.service.Leave;
import java.util.Date;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LeaveDao {

    void addLeave(Leave leave);

    void updateLeave(Leave leave);

    List<Leave> listLeaveByDay(@Param("day") Date day);
}
