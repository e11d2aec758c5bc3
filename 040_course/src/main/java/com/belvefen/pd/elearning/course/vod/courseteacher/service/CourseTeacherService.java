package com.belvefen.pd.elearning.course.vod.courseteacher.service;

import com.belvefen.pd.elearning.course.vod.courseteacher.web.model.CourseTeacherModel;

import java.util.List;

/**
 * Service for course-teacher relations. Only listCourseTeacher adds anything beyond the mapper: it
 * fills each row with teacher details fetched from the user service.
 */
public interface CourseTeacherService {

    /** 新增课程与教师关系
     * @param courseteacher
     */
    void saveCourseTeacher(CourseTeacher courseteacher);

    /** 删除课程与教师关系
     * @param courseID
     */
    void clearCourseTeacher(String courseID);

    /** 查询指定课程与教师关系
     * @param courseTeacherID
     * @return
     */
    CourseTeacher getCourseTeacher(String courseTeacherID);

    /** 查询指定课程的教师关系
     * @param courseID
     * @return
     */
    public List<CourseTeacher> listCourseTeacherByCourseID(String courseID);


    /** 查询指定课程花名单
     * @param courseIDs
     * @return
     */
    public List<CourseTeacherModel> listCourseTeacherByCourseIDs(String[] courseIDs);


    /** 查询指定课程花名单
     * @param query
     * @return
     */
    public List<CourseTeacherModel> listCourseTeacher(CourseTeacherQuery<CourseTeacherModel> query);
}
