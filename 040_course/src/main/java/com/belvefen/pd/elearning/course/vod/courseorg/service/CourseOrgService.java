/*
 * Service contract for course-organisation links, offering save, clear by course, and two lookups.
 */
package com.belvefen.pd.elearning.course.vod.courseorg.service;

import java.util.List;

public interface CourseOrgService {
    void saveCourseOrg(CourseOrg courseOrg);

    void clearCourseOrg(String courseID);

    CourseOrg getCourseOrg(String courseOrgID);

    List<CourseOrg> listCourseOrgByCourseID(String courseID);
}
