/*
 * Launch data of one SCO, stored with its SCO id and course number.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.entity;

import lombok.Data;

@Data
public class ScormCmiLaunchDataEntity {
    private String launchData;
    private String scoId;
    private String courseNumber;
}
