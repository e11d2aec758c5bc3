/*
 * Contract for acting on a courseware found at a path, reporting the outcome as a boolean.
 */
package com.belvefen.pd.elearning.course.courseware.service;

import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

public interface ZipCourseWareHandler {
    boolean handle(CoursewareModel courseware, String path);
}

