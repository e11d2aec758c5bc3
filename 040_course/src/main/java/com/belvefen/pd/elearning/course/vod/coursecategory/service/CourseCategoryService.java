package com.belvefen.pd.elearning.course.vod.coursecategory.service;

import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;

/**
 * The category a course is filed under (the categories themselves belong to the basic service).
 */
public interface CourseCategoryService {

    void saveCourseCategory(CourseCategory courseCategory);

    CourseCategory getCategoryByCourseID(String courseID);

    /**
     * Refuses while courses are filed under one of the categories.
     */
    void deleteCourseCategory(String[] categoryIDs) throws CustomCourseException;
}
