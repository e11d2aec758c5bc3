/*
 * Service contract for creating, updating, batch-deleting, looking up by ID and listing teaching
 * plans; the controllers depend on this interface rather than on its implementation.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.service;

import java.util.List;

public interface TeacherPlanService {
	
	/** 添加教学计划信息 */
	public void addTeacherPlan(TeacherPlan teacherPlan);
	
	/** 根据ID修改教学计划信息 */
	public void updateTeacherPlan(TeacherPlan teacherPlan);
	
	/** 批量删除教学计划信息 */
	public void deleteTeacherPlan(String[] teacherPlanIDs);
	
	/** 根据ID查找教学计划信息 */
	public TeacherPlan getTeacherPlan(String teacherPlanID);
	
	/** 查找教学计划列表 */
	public List<TeacherPlan> listTeacherPlan(TeacherPlanQuery query);

}
