package com.belvefen.pd.elearning.course.note.service;

import lombok.Data;
import java.util.*;

@Data
public class CourseNote {
    private String courseNoteID;
    private Date createDate;
    private String userID;
    private String noteContent;
    private String sourceName;
}
