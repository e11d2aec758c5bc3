/*
 * Row of one objective, with its score split into max, min and raw strings.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiObjectivesEntity {
    private String id;
    private String scoreMax;
    private String scoreMin;
    private String scoreRaw;
    private String status;
}
