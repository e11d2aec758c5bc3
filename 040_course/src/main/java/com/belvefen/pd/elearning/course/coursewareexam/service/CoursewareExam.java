/*
 * Holds one courseware-to-exam link with its skip flag, exam time, creator, creation date and
 * enable flag.
 */
package com.belvefen.pd.elearning.course.coursewareexam.service;

import lombok.Data;
import java.util.*;

@Data
public class CoursewareExam {
    private String examID;
    private String coursewareID;
    private String coursewareExamID;
    private String allowSkipping;
    private String examTime;
    private Date createDate;
    private String createUser;
    private Integer isEnable;
}
