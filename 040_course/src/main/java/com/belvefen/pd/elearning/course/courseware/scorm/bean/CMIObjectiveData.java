/*
 * One objective: its id, score and status, as a Lombok bean.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import lombok.Data;

@Data
public class CMIObjectiveData {
    private String id;
    private CMIScore score;
    private String status;
}
