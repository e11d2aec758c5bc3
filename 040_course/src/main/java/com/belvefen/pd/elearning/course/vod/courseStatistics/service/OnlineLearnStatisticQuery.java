/*
 * Online-learning filters of year, user ID and course name; CourseStatisticsServiceImpl also
 * converts hours by searchYear.
 */
package com.belvefen.pd.elearning.course.vod.courseStatistics.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OnlineLearnStatisticQuery<T> extends Query<T> {
    private String searchYear;
    private String searchUserID;
    private String searchCourseName;
}
