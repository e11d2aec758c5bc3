package com.belvefen.pd.elearning.basic.information.feignclient;

import lombok.Data;

/**
 * A topic (a group of courses) as ms-course gives it.
 */
@Data
public class TopicsCourse {
    private String topicsCourseID;
    private String topicsName;
    private Double learningHourNum;
    private Double studyLearningHourNum;
}
