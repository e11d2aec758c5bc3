/*
 * Holds a query that names a topic and a user. ListCourseResultModel carries it typed with
 * CourseModel.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseQuery<T> extends Query<T> {
    private String topicsCourseID;
    private String queryUserID;
}
