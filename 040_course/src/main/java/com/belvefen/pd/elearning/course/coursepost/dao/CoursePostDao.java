/*
 * MyBatis mapper for course-to-post links. The @Param names are the keys its mapped statements
 * read. Besides CRUD it exposes order-number reads and writes, which CoursePostServiceImpl
 * combines in moveToRow to reorder links within a parent.
 */
package com.belvefen.pd.elearning.course.coursepost.dao;

import com.belvefen.pd.elearning.course.coursepost.service.CoursePost;
import com.belvefen.pd.elearning.course.coursepost.service.CoursePostQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CoursePostDao{

	void addCoursePost(CoursePost coursePost);

	void updateCoursePost(CoursePost coursePost);

	int deleteCoursePost(@Param("ids") String[] ids);

	CoursePost getCoursePost(String id);

	List<CoursePost> listCoursePost(@Param("query") CoursePostQuery query);

	Integer getOrderNum(@Param("id") String id);

	/**
	 * moveToRow passes to = -1 when the source sits above the target, and the source's old number
	 * when it sits below.
	 */
	void increaseOrderNum(@Param("parentID") String parentID, @Param("from") int from, @Param("to") int to);

	void updateOrderNum(@Param("id") String id, @Param("orderNum") int orderNum);

	Integer getMaxOrderNum(@Param("parentID") String parentID);

	/**
	 * Gives the ID of the record at a row position under parentID; moveToRow(int) uses it to turn
	 * a row number into a target ID.
	 */
	String getIdByRow(@Param("parentID") String parentID, @Param("row") Integer row);
}
