/*
 * Holds the filters for listing courseware exam links. Some filters take one value and some take
 * arrays. The callSuper setting makes Lombok's equals and hashCode also compare the fields of the
 * parent Query.
 */
package com.belvefen.pd.elearning.course.coursewareexam.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class CoursewareExamQuery<T> extends Query<T> {
    private String searchCoursewareID;
    private Integer[] searchExamState;
    private String[] searchCoursewareIDs;
    private String searchExamName;
    private String[] searchExamIDs;
    private String searchUserID;
}
