/*
 * MyBatis mapper for course answer records, called only through the service layer. The @Param
 * names (answerIds, isQuintessence, date, query) are the names the mapped SQL must use to reach
 * each argument. getCourseAnswer passes its single id without a name.
 */
package com.belvefen.pd.elearning.course.answer.dao;

import com.belvefen.pd.elearning.course.answer.service.CourseAnswer;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerQuery;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CourseAnswerDao {
    void addCourseAnswer(CourseAnswer courseAnswer);
    void updateCourseAnswer(CourseAnswer courseAnswer);
    void updateIsQuintessence(@Param("answerIds") String[] answerIds,@Param("isQuintessence") Integer isQuintessence);
    void deleteCourseAnswer(@Param("answerIds") String[] answerIds, @Param("date") Date date);
    CourseAnswer getCourseAnswer(String answerId);
    List<CourseAnswer> listCourseAnswer(@Param("query") CourseAnswerQuery query);
}
