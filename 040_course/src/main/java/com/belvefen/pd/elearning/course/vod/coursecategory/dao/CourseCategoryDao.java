/*
 * MyBatis mapper for course category records: add one, delete by an array of course IDs, and read
 * by one course ID or by an array of IDs.
 */
package com.belvefen.pd.elearning.course.vod.coursecategory.dao;

import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategory;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseCategoryDao {

	public void addCourseCategory(CourseCategory courseCategory);

	/**
	 * The int result is the deleted-row count that MyBatis reports for the statement.
	 */
	public int deleteCourseCategory(@Param("courseIDs") String[] courseIDs);

	CourseCategory getCategoryByCourseID(@Param("courseID") String courseID);
	List<CourseCategory> listCourseCategory(@Param("ids") String[] ids);
}
