/*
 * Builds the course statistics lists from CourseStatisticsDao and fills in the fields the DAO rows
 * lack. Course rows get their teacher names from CourseTeacherService, and online-learning rows
 * get hours converted from seconds through TransitionHourRuleService. Both list methods change the
 * DAO's rows in place and return that same list.
 */
package com.belvefen.pd.elearning.course.vod.courseStatistics.service.impl;

import com.belvefen.pd.elearning.course.transitionHourRule.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.course.vod.courseStatistics.dao.CourseStatisticsDao;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStatics;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStaticsQuery;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.CourseStatisticsService;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.OnlineLearnStatistic;
import com.belvefen.pd.elearning.course.vod.courseStatistics.service.OnlineLearnStatisticQuery;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacher;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseStatisticsServiceImpl implements CourseStatisticsService {

    @Autowired
    private CourseStatisticsDao courseStatisticsDao;
    @Autowired
    private CourseTeacherService courseTeacherService;
    @Autowired
    private TransitionHourRuleService transitionHourRuleService;

    @Override
    public List<CourseStatics> listCourseStaticsModel(CourseStaticsQuery<CourseStatics> query) {
        // The rows come back as the DAO gave them, with teacher names set. getTeacherName runs
        // once per row, so N rows mean N lookups through CourseTeacherService.
        List<CourseStatics> list = courseStatisticsDao.listCourseStatics(query);
        list.forEach(item -> item.setTeacherName(getTeacherName(item.getCourseID())));
        return list;
    }

    /** Each row's seconds are turned into hours by the rule of the year asked for. */
    @Override
    public List<OnlineLearnStatistic> listOnlineLearning(OnlineLearnStatisticQuery query) {
        List<OnlineLearnStatistic> list = courseStatisticsDao.listOnlineLearning(query);
        // A row without a duration keeps a null learningHour rather than getting zero. Every other
        // row is converted with the query's searchYear, so one call applies a single year's rule
        // to all of its rows.
        list.forEach(item -> item.setLearningHour(item.getLearningDuration() == null ? null
                : transitionHourRuleService.transitionHour(item.getLearningDuration(), query.getSearchYear())));
        return list;
    }

    @Override
    public String getTeacherName(String courseID) {
        List<CourseTeacher> teachers = courseTeacherService.listCourseTeacherByCourseID(courseID);
        // Names are joined in the order the teacher service lists them. Two teachers A and B give
        // "A,B", and a course without teachers gives an empty string.
        return teachers.stream().map(CourseTeacher::getTeacherName).collect(Collectors.joining(","));
    }
}
