/*
 * One course ranking row: the course's ID, name and cover, its evaluation score and its user
 * count.
 */
package com.belvefen.pd.elearning.course.vod.courseranking.service;

import lombok.Data;

@Data
public class CourseRanking {
    private String courseID;
    private String courseName;
    private String coverImage;
    private Double evalScore;
    private Integer userNum;
}
