/*
 * Spring service between the controller and the MyBatis mapper. Each method calls the matching
 * mapper method once, and add is the only one that changes the plan before passing it on.
 */
package com.belvefen.pd.elearning.classes.classtrainingplan.service.impl;

import com.belvefen.pd.elearning.classes.classtrainingplan.dao.ClassTrainingPlanDao;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlan;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlanQuery;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlanService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassTrainingPlanServiceImpl implements ClassTrainingPlanService {
	
	@Autowired
	private ClassTrainingPlanDao classTrainingPlanDao;
	
	@Override
	public void addClassTrainingPlan(ClassTrainingPlan classTrainingPlan) {
		// A new plan is unsubmitted and enabled unless the form says otherwise (an update keeps both).
		if (classTrainingPlan.getState() == null) classTrainingPlan.setState(ClassTrainingPlan.STATE_NOSUBMIT);
		if (classTrainingPlan.getIsEnable() == null) classTrainingPlan.setIsEnable(ClassTrainingPlan.IS_ENABLE_1);
		// The defaults are set on the caller's object before the insert, so the controller's
		// response shows them too.
		classTrainingPlanDao.addClassTrainingPlan(classTrainingPlan);
	}

	@Override
	public void updateClassTrainingPlan(ClassTrainingPlan classTrainingPlan) {
		
		// No defaults are applied here, so a null state or isEnable reaches the update statement
		// as null.
		classTrainingPlanDao.updateClassTrainingPlan(classTrainingPlan);
	}

	@Override
	public void deleteClassTrainingPlan(String[] ids) {
		
		// The mapper's deleted-row count is dropped, so callers cannot tell whether any id
		// matched.
		classTrainingPlanDao.deleteClassTrainingPlan(ids);
	}

	@Override
	public ClassTrainingPlan getClassTrainingPlan(String classTrainingPlanID) {
	
		return classTrainingPlanDao.getClassTrainingPlan(classTrainingPlanID);
	}

	@Override
	public List<ClassTrainingPlan> listClassTrainingPlan(ClassTrainingPlanQuery query) {
		
		return classTrainingPlanDao.listClassTrainingPlan(query);
		
	}
	
}
