/*
 * Holds a user course ID and its progress, with the courseware as the course pages'
 * CoursewareModel, which carries its ID.
 */
package com.belvefen.pd.elearning.course.vod.client.course;

import lombok.Data;

@Data
public class UserCourseModel {
    private Double learningProgress;
    private String userCourseID;
    private com.belvefen.pd.elearning.course.vod.course.web.model.CoursewareModel courseware;
}
