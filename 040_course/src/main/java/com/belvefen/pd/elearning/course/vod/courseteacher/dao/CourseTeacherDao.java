/*
 * MyBatis mapper for the links between courses and teachers: the @Mapper interface gets a runtime
 * proxy, and each call runs the SQL bound to that method's name. The @Param names are the names
 * that SQL uses, so renaming one breaks the binding.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.dao;

import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacher;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherQuery;
import com.belvefen.pd.elearning.course.vod.courseteacher.web.model.CourseTeacherModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * clearCourseTeacher removes links by course ID, not by link ID, and returns an int row count.
 * listCourseTeacherByCourseIDs and listCourseTeacher return CourseTeacherModel rows, while
 * listCourseTeacherByCourseID returns plain CourseTeacher rows.
 */
@Mapper
public interface CourseTeacherDao {

    /** 新增课程与教师关系
      * @param courseteacher
     */
    public void addCourseTeacher(CourseTeacher courseteacher);

    /** 删除课程与教师关系
     * @param courseID
     * @return 
     */
    public int clearCourseTeacher(@Param("courseID") String courseID);

    /** 查询指定课程与教师关系
     * @param courseTeacherID
     * @return 
     */
    public CourseTeacher getCourseTeacher(@Param("courseTeacherID") String courseTeacherID);

    /** 查询指定课程的教师IDS
     * @param courseID
     * @return
     */
    public List<CourseTeacher> listCourseTeacherByCourseID(@Param("courseID") String courseID);

    /** 查询指定课程花名单
     * @param courseIDs
     * @return
     */
    public List<CourseTeacherModel> listCourseTeacherByCourseIDs(@Param("courseIDs") String[] courseIDs);


    /** 查询指定课程花名单
     * @param query
     * @return
     */
    public List<CourseTeacherModel> listCourseTeacher(@Param("query") CourseTeacherQuery<CourseTeacherModel> query);
}
