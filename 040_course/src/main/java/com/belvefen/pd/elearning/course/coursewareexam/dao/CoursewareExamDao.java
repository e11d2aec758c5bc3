/*
 * MyBatis mapper for the exams set in coursewares and for the links from exams to coursewares,
 * courses and users. Each @Param name is the name the mapped statement uses for that argument.
 */
package com.belvefen.pd.elearning.course.coursewareexam.dao;

import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExam;
import com.belvefen.pd.elearning.course.coursewareexam.service.CoursewareExamQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The exams set in coursewares.
 */
@Mapper
public interface CoursewareExamDao {
    void addCoursewareExam(CoursewareExam coursewareExam);

    void updateCoursewareExam(CoursewareExam coursewareExam);

    /**
     * The ids come as one array, so a single call can delete several exams.
     */
    void deleteCoursewareExam(@Param("ids") String[] ids);

    CoursewareExam getCoursewareExam(@Param("id") String id);

    /**
     * The filters come from the query object, which the statement refers to as query.
     */
    List<CoursewareExam> listCoursewareExam(@Param("query") CoursewareExamQuery query);

    String getCoursewareIDByExamID(@Param("examID") String examID);

    /** The exams of the coursewares of a course's chapters. */
    List<String> getExamIDByCourseID(@Param("courseID") String courseID);

    /** The users learning a courseware. */
    List<String> getUserIDByCoursewareID(@Param("coursewareID") String coursewareID);
}
