/*
 * Row holding one student's comments for a SCO of a courseware.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiCommentsEntity {
    private String comments;
    private String coursewareId;
    private String scoId;
    private String studentId;
}
