/*
 * Operations on training plans that the controller calls. The implementation forwards each one to
 * the mapper and adds defaults only when a plan is added.
 */
package com.belvefen.pd.elearning.classes.classtrainingplan.service;

import java.util.List;

public interface ClassTrainingPlanService {
	
	public void addClassTrainingPlan(ClassTrainingPlan classTrainingPlan);
	
	public void updateClassTrainingPlan(ClassTrainingPlan classTrainingPlan);
	
	public void deleteClassTrainingPlan(String[] ids);
	
	public ClassTrainingPlan getClassTrainingPlan(String classTrainingPlanID);
	
	public List<ClassTrainingPlan> listClassTrainingPlan(ClassTrainingPlanQuery query);
	
}
