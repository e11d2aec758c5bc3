/*
 * Carries one learner's figures for one courseware of a course. These are the courseware itself,
 * exam state and score, course duration, learning hour, progress and study learning hour.
 */
package com.belvefen.pd.elearning.course.learningdetail.web.model;

import com.belvefen.pd.elearning.course.usercourse.web.model.CoursewareModel;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class LearningDetailModel {
    private String userID;
    private String courseID;
    private String coursewareID;
    private CoursewareModel courseware;
    private Integer examState;
    private Double score;
    private Long courseDuration;
    private BigDecimal learningHour;
    private Double learningProgress;
    private BigDecimal studyLearningHour;
}
