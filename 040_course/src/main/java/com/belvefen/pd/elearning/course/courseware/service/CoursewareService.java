package com.belvefen.pd.elearning.course.courseware.service;

import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

import java.util.List;

/**
 * Coursewares, each known by its vodCoursewareID.
 */
public interface CoursewareService<T> {

    /** Adds the courseware, or updates the stored one with the same ID, and its extension row. */
    void saveCourseware(CoursewareModel courseware);

    void deleteCourseware(String[] coursewareIDs);

    Courseware getCourseware(String coursewareID);

    List<Courseware> listCourseware(String[] coursewareIDs);

    List<CoursewareModel> listCoursewareWithType(String[] coursewareIDs);

    /** The extension of a type 1 (document), 2 (AICC) or 3 (SCORM) courseware, else null. */
    CoursewareExt getCoursewareExt(String coursewareID, Integer coursewareType);

    /**
     * The form of a course made of these coursewares: 4 documents, 1 AICC or SCORM, 3 videos, 5
     * mixed; null without coursewares.
     */
    Integer getCourseForms(String[] coursewareIDs);
}
