/*
 * Integer assessment settings of the course named by courseID. All of them are boxed and may be
 * null.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import lombok.Data;

@Data
public class CourseAssessment {
    private Integer passConditionNum;
    private Integer durationPercent;
    private Integer examPass;
    private String courseID;
    private Integer exerciseRightPercent;
}
