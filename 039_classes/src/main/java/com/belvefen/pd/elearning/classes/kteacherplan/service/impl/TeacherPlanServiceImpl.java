/*
 * Spring service that forwards each call unchanged to the MyBatis mapper, adding no validation or
 * extra logic of its own.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.service.impl;

import com.belvefen.pd.elearning.classes.kteacherplan.dao.TeacherPlanDao;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlan;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanQuery;
import com.belvefen.pd.elearning.classes.kteacherplan.service.TeacherPlanService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherPlanServiceImpl implements TeacherPlanService{
	
	@Autowired
	private TeacherPlanDao teacherPlanDao;

	@Override
	public void addTeacherPlan(TeacherPlan teacherPlan) {
		teacherPlanDao.addTeacherPlan(teacherPlan);
	}

	@Override
	public void updateTeacherPlan(TeacherPlan teacherPlan) {
		teacherPlanDao.updateTeacherPlan(teacherPlan);
	}

	@Override
	public void deleteTeacherPlan(String[] ids) {
		// The mapper's int result is not passed on, since this method returns void.
		teacherPlanDao.deleteTeacherPlan(ids);
	}

	@Override
	public TeacherPlan getTeacherPlan(String id) {
		// Returns null when no row has this ID, as MyBatis does for a single-row select with no
		// match.
		return teacherPlanDao.getTeacherPlan(id);
	}

	@Override
	public List<TeacherPlan> listTeacherPlan(TeacherPlanQuery query) {
		return teacherPlanDao.listTeacherPlan(query);
	}
}
