package com.belvefen.pd.elearning.basic.information.feignclient;

import java.math.BigDecimal;

import lombok.Data;

/**
 * A topic (a group of courses) as ms-course gives it.
 */
@Data
public class TopicsCourse {
    private String topicsCourseID;
    private String topicsName;
    private BigDecimal learningHourNum;
    private BigDecimal studyLearningHourNum;
}
