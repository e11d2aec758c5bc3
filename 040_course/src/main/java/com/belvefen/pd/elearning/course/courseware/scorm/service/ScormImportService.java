/*
 * Declares SCORM course import from an InputStream, taking and returning a CourseWareValidCommond
 * model.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean.CourseWareValidCommond;

import java.io.InputStream;

public interface ScormImportService {

    CourseWareValidCommond importScormCourse(CourseWareValidCommond model, InputStream is);
}
