/*
 * MyBatis mapper for class assessment rows: insert, update, fetch by training class ID, and
 * filtered listing. Its statements live outside Java. listClassAsses binds its argument under the
 * name query, so statement parameters reach the filter fields through that prefix.
 */
package com.belvefen.pd.elearning.classes.classasses.dao;

import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassAssesDao {

	/**
	 * 新增班级考核
	 * @param classAsses -- 班级考核信息
	 */
	public void addClassAsses(ClassAsses classAsses);

	/**
	 * 修改班级考核
	 * @param classAsses -- 班级考核信息
	 */
	public void updateClassAsses(ClassAsses classAsses);

	/**
	 * 根据培训班ID查询培训班考核信息
	 * @param trainingClassID -- 培训班ID
	 * @return
	 */
	public List<ClassAsses> getClassAsses(String trainingClassID);

	public List<ClassAsses> listClassAsses(@Param("query") ClassAssesQuery query);
}
