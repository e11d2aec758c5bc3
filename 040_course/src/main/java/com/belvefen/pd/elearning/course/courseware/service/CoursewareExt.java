package com.belvefen.pd.elearning.course.courseware.service;

import lombok.Data;

/**
 * What a courseware of one kind (document, AICC, SCORM) adds: where it is played from, the
 * courseware that mobile clients play instead, and whether it needs IE7 compatibility.
 */
@Data
public class CoursewareExt {
    private String coursewareID;
    private Integer compatibleIe7;
    private String coursewareLocation;
    private String linkCoursewareID;
}
