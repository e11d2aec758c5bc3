/*
 * Row of one student's audio, language, speed and text preferences for a SCO of a courseware.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiStudentPreferenceEntity {
    private String audio;
    private String coursewareId;
    private String language;
    private String scoId;
    private String speed;
    private String studentId;
    private String text;
}
