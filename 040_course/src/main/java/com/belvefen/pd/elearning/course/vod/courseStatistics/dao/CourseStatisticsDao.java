/*
 * MyBatis mapper for course statistics and online learning statistics. Each is read through a
 * query bound under the name query.
 */
package com.belvefen.pd.elearning.course.vod.courseStatistics.dao;

import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStatics;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStaticsQuery;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.OnlineLearnStatistic;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.OnlineLearnStatisticQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseStatisticsDao {

    /**
     * Returns per-course figures such as learners, passes and time learnt, for the filters in the
     * query.
     */
    List<CourseStatics> listCourseStatics(@Param("query") CourseStaticsQuery<CourseStatics> query);

    /**
     * Returns online learning rows for the given filters.
     */
    List<OnlineLearnStatistic> listOnlineLearning(@Param("query") OnlineLearnStatisticQuery query);
}
