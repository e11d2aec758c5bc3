package com.belvefen.pd.elearning.course.vod.courseteacher.web.model;

import com.belvefen.pd.elearning.course.client.user.TeacherModel;

import lombok.Data;

/**
 * A course's teacher, with the teacher's details where the user service gave them.
 */
@Data
public class CourseTeacherModel {
    private String courseTeacherID;
    private String courseID;
    private String teacherID;
    private String teacherName;
    private Integer orderNum;
    private TeacherModel teacher;
}
