/*
 * Filters a user course search by course, user, source and state. The Integer filters may stay
 * null, and Lombok folds Query's fields into equals and hashCode.
 */
package com.belvefen.pd.elearning.course.usercourse.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserCourseQuery<T> extends Query<T> {
    private String searchCourseID;
    private String searchUserID;
    private String searchSourceID;
    private Integer searchSourceType;
    private Integer searchState;
}
