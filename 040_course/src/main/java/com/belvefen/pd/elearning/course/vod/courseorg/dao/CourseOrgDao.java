/*
 * MyBatis mapper for links between a course and training organisations. It inserts one link,
 * removes all links of a course, and fetches links by link id or by course.
 */
package com.belvefen.pd.elearning.course.vod.courseorg.dao;

import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrg;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseOrgDao {
    void addCourseOrg(CourseOrg courseOrg);

    int clearCourseOrg(@Param("courseID") String courseID);

    CourseOrg getCourseOrg(@Param("courseOrgID") String courseOrgID);

    List<CourseOrg> listCourseOrgByCourseID(@Param("courseID") String courseID);
}
