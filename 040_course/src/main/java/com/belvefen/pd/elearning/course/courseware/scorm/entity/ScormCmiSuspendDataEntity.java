/*
 * Row holding a student's suspend data for one SCO of a courseware.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiSuspendDataEntity {
    private String suspendData;
    private String coursewareId;
    private String scoId;
    private String studentId;
}
