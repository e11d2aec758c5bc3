/*
 * Base for upload services: support tells whether a subclass handles a type, reverse builds its
 * typed upload model from a base model and request parameters, and handleCourseware turns that
 * model into a courseware.
 */
package com.belvefen.pd.elearning.course.courseware.service.impl;

import java.util.Map;

import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;
import com.belvefen.pd.elearning.course.courseware.web.model.UploadModel;

/**
 * An upload service for one kind of courseware file.
 */
public abstract class AbstractCoursewareUploadServiceImpl<T extends UploadModel> {

    public abstract boolean support(String type);

    public abstract CoursewareModel handleCourseware(T uploadModel);

    public abstract T reverse(UploadModel base, Map<String, String[]> paramMap);
}
