/*
 * Narrows a chapter search by course and courseware ID. callSuper makes equals and hashCode
 * compare Query's fields too.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseChapterQuery<T> extends Query<T> {
    private String searchCourseID;
    private String searchCourseWareID;
}
