/*
 * Pairs a course ID with a teacher name. Lombok generates the accessors.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import lombok.Data;

@Data
public class ArrangeCourse {
    private String courseID;
    private String teacherName;
}
