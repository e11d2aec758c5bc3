package com.belvefen.pd.elearning.course.vod.courseStatistics.service;

import lombok.Data;

/**
 * A published course's figures: its learners, those who passed, and the time learnt.
 */
@Data
public class CourseStatics {
    private String courseID;
    private String courseName;
    private String teacherName;
    private Long courseDuration;
    private Integer userNum;
    private Integer passNum;
    private Long learningDuration;
    private Double avgLearningProgress;
}
