/*
 * MyBatis mapper for the course ranking table that can delete every row or insert one
 * CourseRanking.
 */
package com.belvefen.pd.elearning.course.vod.courseranking.dao;

import com.belvefen.pd.elearning.course.vod.courseranking.service.CourseRanking;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CourseRankingDao {

	void clearCourseRanking();
	
	void addCourseRanking(CourseRanking cr);
	
}
