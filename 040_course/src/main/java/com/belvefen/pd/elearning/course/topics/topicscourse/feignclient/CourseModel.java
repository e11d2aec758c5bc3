/*
 * Carries a course as a course listing returns it. It holds durations, learning hours, progress,
 * study time, the topic link ID, the courseware and the learner count.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import java.math.BigDecimal;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;
import lombok.Data;

@Data
public class CourseModel {
    private Long courseDuration;
    private String courseID;
    private BigDecimal learningHourNum;
    private BigDecimal studyLearningHourNum;
    private Long courseDurationNum;
    private BigDecimal learningHour;
    private Double learningProgress;
    private BigDecimal studyLearningHour;
    private Long studyTimeNum;
    private String topicsCourseLinkId;
    private CoursewareModel courseware;
    private Integer userNum;

    /** The course service's list names the course's learning hour courseLearningHour. */
    public void setCourseLearningHour(BigDecimal courseLearningHour) {
        // Lombok also generates setLearningHour for this same field. When both properties arrive,
        // the value set last is the one kept.
        this.learningHour = courseLearningHour;
    }
}
