/*
 * MyBatis mapper for class course teachers: one read that exposes the whole query to its statement
 * under the name query, and one update that the service uses to bind a teacher account.
 */
package com.belvefen.pd.elearning.classes.classcourseteacher.dao;

import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacher;
import com.belvefen.pd.elearning.classes.classcourseteacher.service.ClassCourseTeacherQuery;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassCourseTeacherDao {

    /**
     *查询班级课程教师
     */
    List<ClassCourseTeacher> getClassCourseTeacherList(@Param("query") ClassCourseTeacherQuery query);

    /**
     * 绑定教师
     */
    void updateFaceCourseTeacher(FaceCourseTeacher teacher);
}
