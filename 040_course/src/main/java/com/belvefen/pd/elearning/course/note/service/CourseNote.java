package com.belvefen.pd.elearning.course.note.service;

import lombok.Data;
import java.util.*;

/**
 * A learner's note on a course, taken at a courseware (source type 1) or an exercise (2).
 */
@Data
public class CourseNote {
    private String courseNoteID;
    private String courseID;
    private String userID;
    private String noteContent;
    private String sourceID;
    private String sourceName;
    private Integer sourceType;
    private Date createDate;
}
