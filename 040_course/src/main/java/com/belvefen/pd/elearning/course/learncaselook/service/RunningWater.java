/*
 * Carries one visit to a courseware within a course: the terminal, the access and exit timestamps,
 * and the valid duration.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import lombok.Data;

@Data
public class RunningWater {
    private String courseID;
    private String coursewareID;
    private Integer terminal;
    private Long accessTimestamp;
    private Long exitTimestamp;
    private Long validDuration;

}
