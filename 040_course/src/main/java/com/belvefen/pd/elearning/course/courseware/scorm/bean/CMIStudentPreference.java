/*
 * A learner's audio, language, speed and text preferences, each stored as a string.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import lombok.Data;

@Data
public class CMIStudentPreference {
    private String audio;
    private String language;
    private String speed;
    private String text;
}
