package com.belvefen.pd.elearning.course.client.course;

import com.belvefen.pd.elearning.course.client.user.TeacherModel;

import lombok.Data;
import java.util.*;

@Data
public class CourseTeacherModel {
    private List<String> teacherIDs;
    private List<TeacherModel> teachers;
    private String courseID;
}
