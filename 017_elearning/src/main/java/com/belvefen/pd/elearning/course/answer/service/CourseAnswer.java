/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these fields.
 * Date is java.util.Date from the wildcard import.
 */
package com.belvefen.pd.elearning.course.answer.service;

import lombok.Data;
import java.util.*;

/**
 * A learner's question on a course and the teacher's answer.
 */
@Data
public class CourseAnswer {
    private String answerId;
    private String courseId;
    private String problemContent;
    private String answerContent;
    private String introducer;
    private String introducerId;
    private String teacherId;
    private String teacherName;
    private Integer state;
    private Integer isQuintessence;
    private Integer isEnable;
    private Date createDate;
    private Date answerDate;
    private Date invalidDate;
}
