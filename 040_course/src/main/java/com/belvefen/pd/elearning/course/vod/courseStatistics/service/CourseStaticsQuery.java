/*
 * Course statistics search filters (course name, teacher name, category ID, state) added to Query;
 * equals and hashCode also compare Query's fields.
 */
package com.belvefen.pd.elearning.course.vod.courseStatistics.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseStaticsQuery<T> extends Query<T> {
    private String searchCourseName;
    private String searchTeacherName;
    private String searchCategoryID;
    private Integer searchState;
}
