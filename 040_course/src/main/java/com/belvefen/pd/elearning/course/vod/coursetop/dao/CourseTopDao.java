/*
 * MyBatis mapper for per-course top entries and their log records. Lookup is keyed by courseID,
 * while deletion takes an array of top-entry IDs and returns an int count. The @Param names must
 * match the names used in the bound SQL.
 */
package com.belvefen.pd.elearning.course.vod.coursetop.dao;

import com.belvefen.pd.elearning.course.vod.coursetop.service.CourseTop;
import com.belvefen.pd.elearning.course.vod.coursetop.service.CourseTopLog;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseTopDao {

    public void addCourseTop(CourseTop courseTop);

    /** 更新课程Top
     * @param courseTop
     */
    public void updateCourseTop(CourseTop courseTop);

    /** 删除课程Top
     * @param courseTopIDs
     * @return
     */
    public int deleteCourseTop(@Param("courseTopIDs") String[] courseTopIDs);

    /** 单个查询课程Top
     * @param courseID
     * @return
     */
    public CourseTop getCourseTop(@Param("courseID") String courseID);

	/** 新增课程TopLog
	 * @param courseTopLog
	 */
	public void addCourseTopLog(CourseTopLog courseTopLog);
	
}
