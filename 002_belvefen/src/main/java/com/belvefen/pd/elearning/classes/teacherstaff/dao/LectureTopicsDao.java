/*
 * Declares the MyBatis reads for lecture topics, selected by topic type or by teacher, and for the
 * course arrangements of teachers.
 */
package com.belvefen.pd.elearning.classes.teacherstaff.dao;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.teacherstaff.service.LectureTopics;
import com.belvefen.pd.elearning.classes.teacherstaff.service.TeachingStaffQuery;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/teacherstaff/dao/LectureTopicsDao.xml).
 */
@Mapper
public interface LectureTopicsDao {

    List<CourseArrangement> findCourseArrangementByTeacher(TeachingStaffQuery<CourseArrangement> query);

    /**
     * Bound as lectureTopicsTypes, so the statement iterates that name.
     */
    List<LectureTopics> findLectureTopicsList(@Param("lectureTopicsTypes") String[] lectureTopicsTypes);

    List<LectureTopics> findLectureTopicsListByTeacher(@Param("teacherIds") String[] teacherIds);
}
