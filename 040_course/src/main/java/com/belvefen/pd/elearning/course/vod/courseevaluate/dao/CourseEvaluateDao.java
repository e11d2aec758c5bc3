/*
 * MyBatis mapper declaring how course evaluations are stored and read: insert, update, bulk delete
 * by an id array, lookup by id, filtered listing, and two score averages, one per course and one
 * per teacher.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.dao;

import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluate;
import com.belvefen.pd.elearning.course.vod.courseevaluate.service.CourseEvaluateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseEvaluateDao {

	void addCourseEvaluate(CourseEvaluate courseEvaluate);

	void updateCourseEvaluate(CourseEvaluate courseEvaluate);

	/**
	 * The array is bound to the SQL under the name ids, and the int returned is the row count the
	 * delete reports.
	 */
	int deleteCourseEvaluate(@Param("ids") String[] ids);

	CourseEvaluate getCourseEvaluate(String courseEvaluateID);

	List<CourseEvaluate> listCourseEvaluate(@Param("query") CourseEvaluateQuery query);
	//获取课程平均分
	public Double getAvgScore(String courseID);

	Double getAvgScoreByTeacher(@Param("teacherID")String teacherID);


}
