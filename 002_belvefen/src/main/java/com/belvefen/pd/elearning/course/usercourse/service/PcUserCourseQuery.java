/*
 * Filters for user course searches, covering course name and IDs, user, post, source and category.
 * Lombok generates the accessors, and callSuper puts Query's fields into equals and hashCode.
 */
package com.belvefen.pd.elearning.course.usercourse.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class PcUserCourseQuery<T> extends Query<T> {
    private String searchCourseName;
    private String searchUserID;
    private Integer searchIsSyncApp;
    /**
     * An array beside the single searchCourseID, so one search can name several courses.
     */
    private String[] searchCourseIDs;
    private String searchPostID;
    private String searchCourseID;
    private String searchNotPostID;
    private String searchSourceID;
    private String searchCategoryID;
    private Integer searchHasChild;
    private String[] searchCategoryIDs;
    private Integer searchSourceType;
}
