/*
 * Declares the MyBatis statements on a class's online course rows. Each method runs the statement
 * with the same id in the XML mapper.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.dao;

import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import java.util.Date;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper of its service (statements in mapper/com/belvefen/pd/elearning/classes/onlinecourse/dao/OnlineCourseDao.xml).
 */
@Mapper
public interface OnlineCourseDao {

    /**
     * With a single unannotated bean argument, the XML refers to that bean's properties by name,
     * for example classID or courseID.
     */
    void updateOnlineCourse(OnlineCourse online);

    OnlineCourse getOnlineCourse(@Param("beginID") String beginID);

    List<OnlineCourse> listOnlineCourse(OnlineCourseQuery<OnlineCourse> query);

    List<OnlineCourse> listOnlineCourseByOrder(@Param("arg0") Object arg0, @Param("arg1") Object arg1, @Param("classID") String classID);

    void addOnlineCourse(OnlineCourse onlineCourse);

    void deleteOnlineCourse(@Param("ids") String[] ids, @Param("arg1") Date arg1);

    Integer getClassCourseNum(@Param("classID") String classID);

    String getNumByCourseID(@Param("courseID") String courseID);

    List<OnlineCourse> listClassCourseByCourseID(@Param("courseID") String courseID);

    List<OnlineCourse> listOnlineCourseGetAll(@Param("classID") String classID);
}
