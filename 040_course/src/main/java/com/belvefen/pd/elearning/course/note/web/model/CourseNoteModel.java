package com.belvefen.pd.elearning.course.note.web.model;

import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import lombok.Data;

@Data
public class CourseNoteModel {
    private String sourceID;
    private CoursewareModel courseware;
    private String courseID;
    private String courseName;
}
