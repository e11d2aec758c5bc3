/*
 * Contract that the controllers and the scheduled cleanup use to create, answer, flag, delete and
 * list course answers.
 */
package com.belvefen.pd.elearning.course.answer.service;

import java.util.List;

public interface CourseAnswerService {
    void addCourseAnswer(CourseAnswer courseAnswer);
    void updateCourseAnswer(CourseAnswer courseAnswer);
    void deleteCourseAnswer(String[] answerIds);
    void updateIsQuintessence(String[] answerIds, Integer isQuintessence);
    CourseAnswer getCourseAnswer(String answerId);
    List<CourseAnswer> listCourseAnswer(CourseAnswerQuery query);
}
