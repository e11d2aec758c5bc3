/*
 * Row of one manifest item of a course: identifier, title, launch, level, prerequisites and time
 * limits. sequence is the only field held as a number; all the others are strings.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiIteminfoEntity {
    private String courseNumber;
    private String dataFromLms;
    private String launch;
    private String masteryScore;
    private String maxtimeAllowed;
    private String parameterString;
    private String preRequisites;
    private String scormIdentifier;
    private Integer sequence;
    private String theLevel;
    private String timeLimitAction;
    private String title;
    private String type;
}
