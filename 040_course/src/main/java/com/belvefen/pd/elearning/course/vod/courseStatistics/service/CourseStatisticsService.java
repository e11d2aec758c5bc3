/*
 * Contract for the course statistics views: courses matched by a CourseStaticsQuery, per-user
 * online learning matched by an OnlineLearnStatisticQuery, and a course's teacher names.
 */
package com.belvefen.pd.elearning.course.vod.courseStatistics.service;

import java.util.List;

public interface CourseStatisticsService {

    List<CourseStatics> listCourseStaticsModel(CourseStaticsQuery<CourseStatics> query);

    List<OnlineLearnStatistic> listOnlineLearning(OnlineLearnStatisticQuery query);

    /** The course's teachers' names, comma-joined. */
    String getTeacherName(String courseID);
}
