/*
 * MyBatis mapper whose methods return training classes for the portal and per-department class
 * learning rows.
 */
package com.belvefen.pd.elearning.classes.classesportal.dao;

import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningQueryModel;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningResultModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TrainingClassPortalDao {
	/**
	 * Both list methods name their argument query, so mapped SQL refers to its fields as
	 * query.field; the department method takes a single unnamed argument.
	 */
	List<TrainingClass> listTrainingClass(@Param("query") TrainingClassQuery<TrainingClass> query);

	List<TrainingClass> listUserTrainingClass(@Param("query") TrainingClassQuery<TrainingClass> query);
    /**
     *部门班级学员信息列表
     */
    List<DeptClassLearningResultModel> listDeptNumberClassHours(DeptClassLearningQueryModel deptClassLearningQueryModel);
}
