/*
 * Spring service that forwards each call straight to CourseAnswerDao with no checks or changes.
 * Field defaults, header values and forced filters are therefore all applied by the callers before
 * the call reaches this class.
 */
package com.belvefen.pd.elearning.course.answer.service.Impl;

import com.belvefen.pd.elearning.course.answer.dao.CourseAnswerDao;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswer;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerQuery;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseAnswerServiceImpl implements CourseAnswerService {
    @Autowired
    private CourseAnswerDao courseAnswerDao;

    @Override
    public void addCourseAnswer(CourseAnswer courseAnswer) {
        courseAnswerDao.addCourseAnswer(courseAnswer);
    }

    @Override
    public void updateCourseAnswer(CourseAnswer courseAnswer) {
        courseAnswerDao.updateCourseAnswer(courseAnswer);
    }

    @Override
    public void deleteCourseAnswer(String[] answerIds) {
        // Deletion is the only call here that adds data. The current time goes to the mapper as
        // its date parameter alongside the ids, so every id in one call shares the same timestamp.
        courseAnswerDao.deleteCourseAnswer(answerIds,new Date());
    }

    @Override
    public void updateIsQuintessence(String[] answerIds, Integer isQuintessence) {
        courseAnswerDao.updateIsQuintessence(answerIds,isQuintessence);
    }

    @Override
    public CourseAnswer getCourseAnswer(String answerId) {
        return courseAnswerDao.getCourseAnswer(answerId);
    }

    @Override
    public List<CourseAnswer> listCourseAnswer(CourseAnswerQuery query) {
        return courseAnswerDao.listCourseAnswer(query);
    }
}
