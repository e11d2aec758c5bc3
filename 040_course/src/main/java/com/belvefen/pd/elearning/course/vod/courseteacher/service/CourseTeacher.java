/*
 * A teacher assigned to a course, with display order and key-speaker value;
 * CourseStatisticsServiceImpl joins these names.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.service;

import lombok.Data;

@Data
public class CourseTeacher {
    private Integer orderNum;
    private Integer isKeySpeaker;
    private String courseTeacherID;
    private String teacherID;
    private String teacherName;
    private String courseID;
}
