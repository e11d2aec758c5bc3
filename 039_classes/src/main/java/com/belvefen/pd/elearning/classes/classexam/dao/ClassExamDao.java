/*
 * MyBatis mapper for class-exam records: insert, update, bulk delete by an ID array, fetch by ID,
 * list by query, and look up the class ID that owns an exam.
 */
package com.belvefen.pd.elearning.classes.classexam.dao;

import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassExamDao {

	void addClassExam(ClassExam classExam);

	void updateClassExam(ClassExam classExam);

	/**
	 * Returns the number of rows deleted.
	 */
	int deleteClassExam(@Param("ids") String[] ids);

	ClassExam getClassExam(String id);

	List<ClassExam> listClassExam(@Param("query") ClassExamQuery classExamQuery);

	String getClassIDByExamID(@Param("examID") String examID);
}
