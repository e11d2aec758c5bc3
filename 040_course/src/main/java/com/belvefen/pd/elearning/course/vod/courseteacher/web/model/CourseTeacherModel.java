package com.belvefen.pd.elearning.course.vod.courseteacher.web.model;

import com.belvefen.pd.elearning.client.course.TeacherModel;
import lombok.Data;

@Data
public class CourseTeacherModel {
    private String teacherID;
    private TeacherModel teacher;
}
