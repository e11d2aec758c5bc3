/*
 * A like by userID of likeID, with eventID and likeType, as a Lombok bean.
 */
package com.belvefen.pd.elearning.course.courselike.service;

import lombok.Data;

@Data
public class CourseLike {
    private String eventID;
    private Integer likeType;
    private String likeID;
    private String userID;
}
