package com.belvefen.pd.elearning.course.vod.coursetop.service;

public interface CourseTopService {

	/** 新增课程Top
	 * @param courseTop
	 */
	void saveCourseTop(CourseTop courseTop);

	/** 更新课程Top
	 * @param courseTop
	 */
	void updateCourseTop(CourseTop courseTop);

	/** 删除课程Top
	 * @param courseTopIDs
	 */
	void deleteCourseTop(String[] courseTopIDs);

	/** 单个查询课程Top
	 * @param courseTopID
	 * @return
	 */
	CourseTop getCourseTop(String courseTopID);


	/** 新增课程TopLog
	 * @param courseTopLog
	 */
	void addCourseTopLog(CourseTopLog courseTopLog);

}
