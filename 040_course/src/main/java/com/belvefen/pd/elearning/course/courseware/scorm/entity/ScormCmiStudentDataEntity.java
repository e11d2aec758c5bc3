/*
 * Mastery score, time allowed and time-limit action of one SCO in a course, all kept as strings.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiStudentDataEntity {
    private String masteryScore;
    private String maxTimeAllowed;
    private String timeLimitAction;
    private String courseNumber;
    private String scoId;
}
