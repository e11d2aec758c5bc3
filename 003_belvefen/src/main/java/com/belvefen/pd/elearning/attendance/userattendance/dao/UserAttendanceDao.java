/*
 * MyBatis mapper for user attendance records. Statements are bound by method name, and each @Param
 * name is the key the SQL uses, so renaming one means changing the mapping as well.
 */
package com.belvefen.pd.elearning.attendance.userattendance.dao;

import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendance;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceQuery;
import com.belvefen.pd.elearning.attendance.userattendance.service.UserAttendanceRate;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAttendanceDao {

	public void addUserAttendance(UserAttendance userAttendance);

	public void updateUserAttendance(UserAttendance userAttendance);
	
	public int deleteUserAttendance(@Param("ids") String[] id);
	
	public UserAttendance getUserAttendance(String userAttendanceID);

	/**
	 * Returns a single row, or null when nothing matches; MyBatis throws if the user and item pair
	 * matches more than one row.
	 */
	public UserAttendance getDetailByUserIDItemID(@Param("userID")String userID, @Param("itemID")String itemID);
	
	public List<UserAttendance> listUserAttendance(@Param("query")UserAttendanceQuery query);

	public List<UserAttendanceRate> getRateByClass(@Param("classID")String classID);
}
