/*
 * Links one course to one category, as CourseCategoryServiceImpl stores it.
 */
package com.belvefen.pd.elearning.course.vod.coursecategory.service;

import lombok.Data;

@Data
public class CourseCategory {
    private String categoryID;
    private String courseID;
}
