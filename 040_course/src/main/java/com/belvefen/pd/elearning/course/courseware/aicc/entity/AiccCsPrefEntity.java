package com.belvefen.pd.elearning.course.courseware.aicc.entity;

import lombok.Data;

/**
 * What an AICC unit reported for one learner and session (HACP PutParam), given back on GetParam.
 */
@Data
public class AiccCsPrefEntity {
    private String id;
    private String resourceId;
    private String studentId;
    private String sessionId;
    private String lessonLocation;
    private String lessonStatus;
    private String score;
    private String time;
    private String coreLesson;
}
