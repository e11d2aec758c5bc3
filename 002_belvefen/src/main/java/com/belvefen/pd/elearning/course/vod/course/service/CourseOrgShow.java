/*
 * Holds only a course ID. Lombok generates its accessors, equals and hashCode.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import lombok.Data;

@Data
public class CourseOrgShow {
    private String courseID;

}
