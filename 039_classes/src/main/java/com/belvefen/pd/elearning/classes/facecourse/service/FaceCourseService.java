package com.belvefen.pd.elearning.classes.facecourse.service;

import java.util.List;
import java.util.Map;

/**
 * 课程
 */
public interface FaceCourseService{
    
    /**
     * 添加课程
     * @param faceCourse
     */
    public void addFaceCourse(FaceCourse faceCourse);
    
    /**
     * 修改
     * @param faceCourse
     */
    public void updateFaceCourse(FaceCourse faceCourse);
    
    /**
     * 删除
     * @param ids
     */
    public void deleteFaceCourse(String[] ids);
    
    /**
     * 查询详情
     * @param id
     * @return
     */
    public FaceCourse getFaceCourse(String id);
    
    /**
     * 查询列表
     * @param query
     * @return
     */
    public List<FaceCourse> listFaceCourse(FaceCourseQuery query);
    
     /**
     * 添加
     * @param faceCourseTeacher
     */
    public void addFaceCourseTeacher(FaceCourseTeacher faceCourseTeacher);
    
    /**
     * 修改
     * @param faceCourseTeacher
     */
    public void updateFaceCourseTeacher(FaceCourseTeacher faceCourseTeacher);
    
    /**
     * 删除
     * @param ids
     */
    public void deleteFaceCourseTeacher(String[] ids);
    
    /**
     * 列表
     * @param query
     * @return
     */
    public List<FaceCourseTeacher> listFaceCourseTeacher(FaceCourseTeacherQuery query);
    
    /**
     * 列表
     * @param query
     * @return
     */
    public List<FaceCourseTeacher> listFaceTeacher(FaceCourseTeacherQuery query);

    /**
     * 获取讲师授课课程列表
     * @param query
     * @return
     */
    public List<FaceCourse> listTeacherFaceCourse(FaceCourseQuery query);


    /**
     * Maps each teacher ID to its number of face courses. A null or empty array gives an empty map
     * and no database call.
     */
    Map<String, Integer> teacherFaceCourseNum(String[] teacherIDs);
}
