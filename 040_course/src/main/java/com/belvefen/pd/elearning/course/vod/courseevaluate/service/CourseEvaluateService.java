/*
 * Service contract for course evaluations that mirrors the mapper's operations one for one.
 * Callers such as the controller depend only on this interface.
 */
package com.belvefen.pd.elearning.course.vod.courseevaluate.service;

import java.util.List;

public interface CourseEvaluateService {

	void addCourseEvaluate(CourseEvaluate courseEvaluate);

	void updateCourseEvaluate(CourseEvaluate courseEvaluate);

	void deleteCourseEvaluate(String[] ids);

	CourseEvaluate getCourseEvaluate(String courseEvaluateID);

	List<CourseEvaluate> listCourseEvaluate(CourseEvaluateQuery query);
	//获取课程平均分
	public Double getAvgScore(String courseID);

	//获取讲师平均分
	Double getAvgScoreByTeacher(String teacherID);
}
