package com.belvefen.pd.elearning.course.note.web.model;

import com.belvefen.pd.elearning.course.note.service.CourseNote;
import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A note with the name of its course and the courseware it was taken at.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CourseNoteModel extends CourseNote {
    private String courseName;
    private CoursewareModel courseware;
}
