/*
 * A Lombok @Data bean of course figures: count, duration, learning hours and type, keyed by id.
 */
package com.belvefen.pd.elearning.course.usercourse.service;

import lombok.Data;

@Data
public class CourseClass {
    private Integer courseNum;
    private Double duration;
    private Double learningHour;
    private Integer courseType;
    private String id;
}
