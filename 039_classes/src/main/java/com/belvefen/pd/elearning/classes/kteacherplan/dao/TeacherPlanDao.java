/*
 * MyBatis mapper for teaching-plan records; the service layer calls each of its methods directly.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.dao;

import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlan;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TeacherPlanDao {
	
	public void addTeacherPlan(TeacherPlan teacherPlan);

	
	public void updateTeacherPlan(TeacherPlan teacherPlan);

	
	public int deleteTeacherPlan(@Param("ids") String[] ids);

	
	public TeacherPlan getTeacherPlan(String teacherPlanID);

	
	public List<TeacherPlan> listTeacherPlan(@Param("query") TeacherPlanQuery query);
	
}
