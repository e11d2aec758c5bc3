package com.belvefen.pd.elearning.course.answer.service;

import lombok.Data;
import java.util.*;

@Data
public class CourseAnswer {
    private Integer isEnable;
    private Integer state;
    private Integer isQuintessence;
    private String answerId;
    private Date createDate;
    private Date answerDate;
    private String introducer;
    private String introducerId;
    private String teacherId;
    private String teacherName;
}
