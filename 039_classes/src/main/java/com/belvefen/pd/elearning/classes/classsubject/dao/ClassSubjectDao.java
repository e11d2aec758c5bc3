/*
 * MyBatis mapper interface whose methods the service layer calls one-to-one. The array and query
 * arguments are bound under the names given in @Param, so the mapping statements must refer to
 * them as ids and query.
 */
package com.belvefen.pd.elearning.classes.classsubject.dao;

import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubject;
import com.belvefen.pd.elearning.classes.classsubject.service.ClassSubjectQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassSubjectDao {
	
	public void addClassSubject(ClassSubject classSubject);
	
	public void updateClassSubject(ClassSubject classSubject);
	
	/**
	 * Returns the number of affected rows, which the service discards.
	 */
	public int deleteClassSubject(@Param("ids") String[] classSubjectID);
	
	public  ClassSubject getClassSubject(String classSubjectID);
	
	public List<ClassSubject> listClassSubject(@Param("query") ClassSubjectQuery query);
	
}
