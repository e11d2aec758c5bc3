package com.belvefen.pd.elearning.attendance.attendanceruleitem.dao;

import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.RuleItemStatistics;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.RuleItemUser;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for rule items; methods that take a query bind it as "query", so mapper
 * expressions must use that prefix.
 */
@Mapper
public interface AttendanceRuleItemDao {

	/**
	 * 新增考勤规则明细
	 * 
	 * @param attendanceRuleItem 参数对象
	 */
	public void  addAttendanceRuleItem(AttendanceRuleItem attendanceRuleItem);

	/**
	 * 修改考勤规则明细
	 * 
	 * @param attendanceRuleItem 参数对象
	 */
	public void updateAttendanceRuleItem(AttendanceRuleItem attendanceRuleItem);

	/**
	 * 删除考勤规则明细
	 * 
	 * @param ids 考勤规则明细ID
	 * @return
	 */
	public int deleteAttendanceRuleItem(@Param("ids") String[] ids);

	/**
	 * 根据考勤规则明细ID查询考勤规则明细信息
	 * 
	 * @param attendanceRuleItemID
	 * @return
	 */
	public AttendanceRuleItem getAttendanceRuleItem(String attendanceRuleItemID);

	/**
	 * 查询考勤规则明细列表（可根据条件搜索）
	 * 
	 * @param attendanceRuleItemQuery 参数对象
	 * @return
	 */
	public List<AttendanceRuleItem> listAttendanceRuleItem(@Param("query") AttendanceRuleItemQuery attendanceRuleItemQuery);

	/**
	 * 根据对象ID查询考勤规则明细列表
	 * @param query
	 */
	List<AttendanceRuleItem> listAttendanceRuleItemByObjectID(@Param("query") AttendanceRuleItemQuery query);

	/**
	 * 统计考勤规则明细
	 * @param query
	 */
	List<RuleItemStatistics> listAttendanceRuleItemStatistics(@Param("query") AttendanceRuleItemQuery query);

	/**
	 * 查询明细关联用户
	 * @param query
	 */
	List<RuleItemUser> listRuleItemUser(@Param("query") AttendanceRuleItemQuery query);

	/**
	 * 根据日期，删除考勤规则明细
	 * @param attendanceRuleID 考勤规则ID
	 * @param ruleDate 规则日期
	 * @return
	 */
	int deleteAttendanceRuleItemByDay(@Param("attendanceRuleID") String attendanceRuleID,@Param("ruleDate") Date ruleDate);

	/**
	 * 分页查询线上课程的签到信息
	 * @param query
	 * @return
	 */
	List<UserSigninFlow> listAttendanceByCourse(@Param("query") AttendanceRuleItemQuery query);
}
