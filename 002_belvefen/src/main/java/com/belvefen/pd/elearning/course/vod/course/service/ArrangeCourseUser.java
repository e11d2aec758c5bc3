/*
 * A user's ID, name and user name. Lombok generates the accessors and equality.
 */
package com.belvefen.pd.elearning.course.vod.course.service;

import lombok.Data;

@Data
public class ArrangeCourseUser {
    private String userID;
    private String name;
    private String userName;
}
