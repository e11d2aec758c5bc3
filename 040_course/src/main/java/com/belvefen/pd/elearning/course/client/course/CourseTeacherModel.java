package com.belvefen.pd.elearning.course.client.course;

import com.belvefen.pd.elearning.course.client.user.TeacherModel;

import lombok.Data;
import java.util.*;

@Data
public class CourseTeacherModel {
    private List<String> teacherIDs;
    private List<TeacherModel> teachers = new ArrayList<>();
    private String courseID;

    /** A row of the course teacher list (listCourseTeacher) names one teacher. */
    public void setTeacherID(String teacherID) {
        this.teacherIDs = new ArrayList<>(Collections.singletonList(teacherID));
    }
}
