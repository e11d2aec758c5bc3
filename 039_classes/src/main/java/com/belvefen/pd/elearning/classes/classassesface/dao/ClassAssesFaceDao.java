/*
 * MyBatis mapper for class assessment records, registered through the @Mapper annotation. The
 * @Param names ids, query and publishState are the names its SQL uses for those arguments.
 */
package com.belvefen.pd.elearning.classes.classassesface.dao;

import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFace;
import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFaceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassAssesFaceDao {

	public void addClassAssesFace(ClassAssesFace classAssesFace);
	
	public void updateClassAssesFace(ClassAssesFace classAssesFace);
	
	public void updateClassAssesFaceWithNull(ClassAssesFace classAssesFace);
	
	/**
	 * Returns the number of rows the delete affected. The service layer drops this count.
	 */
	public int deleteClassAssesFace(@Param("ids")String[] ids);
	
	public ClassAssesFace getClassAssesFace(String classAssesID);
	
	public List<ClassAssesFace> listClassAssesFace(@Param("query")ClassAssesFaceQuery query);
	
	/**
	 *	查询学员上的考核 
	 */
	public List<ClassAssesFace> listUserClassAssesFace(ClassAssesFaceQuery query);
	
	public void updatePublishState(@Param("ids")String[] ids,@Param("publishState")Integer publishState);
}
