/*
 * MyBatis mapper for training-plan rows: MyBatis builds the implementation, and the service layer
 * calls each method one-to-one.
 */
package com.belvefen.pd.elearning.classes.classtrainingplan.dao;

import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlan;
import com.belvefen.pd.elearning.classes.classtrainingplan.service.ClassTrainingPlanQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassTrainingPlanDao {
	
	public void addClassTrainingPlan(ClassTrainingPlan classTrainingPlan);
	
	public void updateClassTrainingPlan(ClassTrainingPlan classTrainingPlan);
	
	public int deleteClassTrainingPlan(@Param("ids")String[] ids);
	
	public ClassTrainingPlan getClassTrainingPlan(String classTrainingPlanID);
	
	public List<ClassTrainingPlan> listClassTrainingPlan(@Param("query")ClassTrainingPlanQuery query);
	
	
}
