/*
 * MyBatis mapper for class assessment rows: @Mapper lets MyBatis supply the implementation, and
 * each @Param name (ids, query, teacherID) is the name the mapped SQL uses to reach that argument.
 */
package com.belvefen.pd.elearning.classes.classassessment.dao;

import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassAssessmentDao {
	
	
	void addClassAssessment(ClassAssessment classAssessment);
	
	void updateClassAssessment(ClassAssessment classAssessment);
	
	/**
	 * Returns the count of rows the delete statement affected.
	 */
	int deleteClassAssessment(@Param("ids")String[] ids);
	
	ClassAssessment getClassAssessment(String classAssessmentID);
	
	List<ClassAssessment> listClassAssessment(@Param("query")ClassAssessmentQuery query);
	
	List<String> getAllQuestionnaireID(@Param("teacherID")String teacherID);
}
