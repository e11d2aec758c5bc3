package com.belvefen.pd.elearning.course.vod.courseStatistics.service;

import lombok.Data;

/**
 * A user's online learning of one course in a year.
 */
@Data
public class OnlineLearnStatistic {
    private String userID;
    private String userName;
    private String courseID;
    private String courseName;
    private Long learningDuration;
    private Double learningHour;
    private String learningHourSta;
    private String teacher;
}
