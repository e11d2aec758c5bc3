/*
 * MyBatis mapper that the comment service delegates to: insert, batch delete by an ID array,
 * update, fetch by ID, and two list queries driven by a CourseCommentQuery. Each @Param value is
 * the name the mapped SQL uses for that argument.
 */
package com.belvefen.pd.elearning.course.comment.dao;

import com.belvefen.pd.elearning.course.comment.service.CourseComment;
import com.belvefen.pd.elearning.course.comment.service.CourseCommentQuery;
import com.belvefen.pd.elearning.course.comment.web.model.CourseCommentModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseCommentDao{

	void addCourseComment(CourseComment courseComment);
	
	int deleteCourseComment(@Param("courseCommentIDs") String[] courseCommentIDs);

	void updateCourseComment(CourseComment courseComment);
	
	CourseComment getCourseComment(@Param("courseCommentID") String courseCommentID);
	
	List<CourseCommentModel> listCourseComment(@Param("query") CourseCommentQuery query);
	
	List<CourseCommentModel> listPcCourseComment(@Param("query") CourseCommentQuery<CourseCommentModel> query);
	
}
