/*
 * Row holding the LMS comments given to a student for one SCO of a courseware.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiCommentsFromLmsEntity {
    private String commentsFromLms;
    private String coursewareId;
    private String scoId;
    private String studentId;
}
